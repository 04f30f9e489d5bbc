/*
 * String keys shared by the code that fills execution state and the code that reads it.
 * SubmissionHelper looks some up in the context parameters, others in the result properties, and
 * RESOURCE_TYPE_KEY in each resource's own property map. Lookups match on the string value, so
 * writers and readers must both use these constants.
 */
package com.beltavia.submission.resource;

public class ContextKeys {

    public static final String LOCALE_KEY = "keyLocale";

    public static final String MODEL_ID_KEY = "keyModelId";

    public static final String INCLUDE_ATTACHMENTS_KEY = "keyIncludeAttachments";

    public static final String EXECUTION_RESULT_KEY = "keyExecutionResult";

    /**
     * SubmissionHelper reads this from the result properties and compares it with Boolean.TRUE, so
     * any other value or a missing entry counts as false.
     */
    public static final String ATTACHMENTS_SUBMITTED_KEY = "keyAttchmentsSubmitted";

    public static final String BARCODE_CONTENT_HASH_KEY = "keyHashCodeOfBarcodeContent";

    public static final String SUBMISSION_ID_KEY = "keySubmissionId";

    public static final String SUBMISSION_VALID_UNTIL_KEY = "keySubmissionValidUntil";

    public static final String TIMESTAMP_KEY = "keyTimestamp";

    public static final String SUBMITTED_ATTACHMENT_IDS_KEY = "keySubmittedAttachmentIds";

    public static final String ATTACHMENTS_AS_PDF_KEY = "keyAttachmentsAsPdf";

    public static final String SUBMISSIONS_COUNT_KEY = "keySubmissionsCount";

    public static final String META_DATA_KEY = "keyMetaData";

    public static final String PROCESSING_UNITS_JSON_KEY = "jsonProcessingUnits";

    public static final String ATTACHMENT_ANCHORS_JSON_KEY = "jsonAttachmentAnchors";

    public static final String DEBUG_OUTPUT_CONTENT_TYPE_KEY = "debugOutputContentType";

    public static final String DEBUG_OUTPUT_FILE_NAME_KEY = "debugOutputFileName";

    public static final String CONTENT_TYPE_KEY = "contentType";

    public static final String FILE_NAME_KEY = "fileName";

    public static final String EXECUTION_TASK_KEY = "keyExecutionTask";

    /**
     * The tagAs methods store a type constant from ExecutionConstants under this key, and the find
     * methods match on it.
     */
    public static final String RESOURCE_TYPE_KEY = "keyResourceType";

    public static final String SUBMISSION_MODE_KEY = "keySubmissionMode";

}

/*
 * Fixed string values stored under context and resource keys: task names under the execution-task
 * key, type tags under the resource-type key, and names for submission modes.
 */
package com.beltavia.submission.resource;

public class ExecutionConstants {

    public static final String PRINT_PREVIEW_TASK = "printPreview";

    public static final String OFFICIAL_PRINT_TASK = "officialPrint";

    public static final String SUBMISSION_TASK = "submission";

    /**
     * isSubmissionDebug returns true only when the execution-task parameter equals this value
     * exactly.
     */
    public static final String SUBMISSION_DEBUG_TASK = "submissionDebug";

    /**
     * The tagAs methods write these type tags and the find methods match them. Each find returns
     * the first resource with its tag, so the tags must stay distinct.
     */
    public static final String MAIN_DATA_INPUT_TYPE = "typeMainDataInput";

    public static final String PRINT_PREVIEW_OUTPUT_TYPE = "typePrintPreviewOutput";

    public static final String OFFICIAL_PRINT_OUTPUT_TYPE = "typeOfficialPrintOutput";

    public static final String SUBMISSION_STE_OUTPUT_TYPE = "typeSubmissionSteOutput";

    public static final String SUBMISSION_RECEIPT_OUTPUT_TYPE = "typeSubmissionReceiptOutput";

    public static final String SUBMISSION_DEBUG_OUTPUT_TYPE = "typeSubmissionDebugOutput";

    public static final String SUBMISSION_MODE_WITH_RECEIPT = "submissionModeWithReceipt";

    public static final String SUBMISSION_MODE_TIME_LIMITED = "submissionModeTimeLimited";

    public static final String SUBMISSION_MODE_OFFICIAL_PRINT = "submissionModeOfficialPrint";

}

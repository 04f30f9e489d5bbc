/*
 * Static accessors that read typed values from an ExecutionContext's parameters and an
 * ExecutionResult's result properties through ContextKeys, plus a tag-and-find scheme for binary
 * resources. A producer calls a tagAs method, which stores a type constant under RESOURCE_TYPE_KEY
 * in the resource's property map. A consumer later calls the matching find method, which scans the
 * context's resources or the result's output resources and returns the first match. Most getters
 * cast without checking, so a value of the wrong type throws ClassCastException. The boolean
 * getters and getSubmissionsCount fall back to false or zero when the entry is missing.
 */
package com.beltavia.submission.resource;

import com.beltavia.submission.execution.BinaryResource;
import com.beltavia.submission.execution.ExecutionContext;
import com.beltavia.submission.execution.ExecutionResult;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SubmissionHelper {

    private static final Logger logger = LoggerFactory.getLogger(SubmissionHelper.class);

    /**
     * An empty or missing value gives the JVM default locale. new Locale(String) takes the whole
     * string as the language, so "de" gives language de, but "de_CH" is not split into a language
     * and a country.
     */
    public static Locale getLocale(ExecutionContext ctx) {
        String locale = (String) ctx.getParameters().get(ContextKeys.LOCALE_KEY);
        if (locale != null && locale.length() > 0) {
            return new Locale(locale);
        }
        else {
            return Locale.getDefault();
        }
    }

    public static String getModelId(ExecutionContext ctx) {
        return (String) ctx.getParameters().get(ContextKeys.MODEL_ID_KEY);
    }

    public static String getExecutionTask(ExecutionContext ctx) {
        return (String) ctx.getParameters().get(ContextKeys.EXECUTION_TASK_KEY);
    }

    /**
     * No cast is done here, unlike in getExecutionTask, so a task value that is not a String just
     * gives false. Null also gives false, because equals is called on the constant.
     */
    public static boolean isSubmissionDebug(ExecutionContext ctx) {
        Object executionTask = ctx.getParameters().get(ContextKeys.EXECUTION_TASK_KEY);
        return ExecutionConstants.SUBMISSION_DEBUG_TASK.equals(executionTask);
    }

    public static String getProcessingUnitsJson(ExecutionContext ctx) {
        return (String) ctx.getParameters().get(ContextKeys.PROCESSING_UNITS_JSON_KEY);
    }

    public static String getAttachmentAnchorsJson(ExecutionContext ctx) {
        return (String) ctx.getParameters().get(ContextKeys.ATTACHMENT_ANCHORS_JSON_KEY);
    }

    /**
     * Reads a result already stored in the context parameters and returns null when that key has
     * no entry.
     */
    public static ExecutionResult getExecutionResult(ExecutionContext ctx) {
        return (ExecutionResult) ctx.getParameters().get(ContextKeys.EXECUTION_RESULT_KEY);
    }

    /**
     * Each tagAs method changes the resource's own property map and returns the same object, so
     * calls can be chained. Tagging a resource again overwrites its earlier type, because a
     * resource holds only one value under RESOURCE_TYPE_KEY.
     */
    public static BinaryResource tagAsMainDataInput(BinaryResource resource) {
        resource.getProperties().put(ContextKeys.RESOURCE_TYPE_KEY, ExecutionConstants.MAIN_DATA_INPUT_TYPE);
        return resource;
    }

    public static BinaryResource tagAsPrintPreviewOutput(BinaryResource resource) {
        resource.getProperties().put(ContextKeys.RESOURCE_TYPE_KEY, ExecutionConstants.PRINT_PREVIEW_OUTPUT_TYPE);
        return resource;
    }

    public static BinaryResource tagAsOfficialPrintOutput(BinaryResource resource) {
        resource.getProperties().put(ContextKeys.RESOURCE_TYPE_KEY, ExecutionConstants.OFFICIAL_PRINT_OUTPUT_TYPE);
        return resource;
    }

    public static BinaryResource tagAsSubmissionSteOutput(BinaryResource resource) {
        resource.getProperties().put(ContextKeys.RESOURCE_TYPE_KEY, ExecutionConstants.SUBMISSION_STE_OUTPUT_TYPE);
        return resource;
    }

    public static BinaryResource tagAsSubmissionReceiptOutput(BinaryResource resource) {
        resource.getProperties().put(ContextKeys.RESOURCE_TYPE_KEY, ExecutionConstants.SUBMISSION_RECEIPT_OUTPUT_TYPE);
        return resource;
    }

    public static BinaryResource tagAsSubmissionDebugOutput(BinaryResource resource) {
        resource.getProperties().put(ContextKeys.RESOURCE_TYPE_KEY, ExecutionConstants.SUBMISSION_DEBUG_OUTPUT_TYPE);
        return resource;
    }

    /**
     * Returns the first context resource tagged as main data input, in list order. If none
     * matches, it logs a warning and returns null, so callers must handle null. The double cast
     * through a raw List only changes the compile-time type, so an element that is not a
     * BinaryResource throws ClassCastException inside the loop.
     */
    public static BinaryResource findMainDataInput(ExecutionContext ctx) {
        for (BinaryResource resource : (List<BinaryResource>) (List) ctx.getResources()) {
            Object resourceType = resource.getProperties().get(ContextKeys.RESOURCE_TYPE_KEY);
            if (ExecutionConstants.MAIN_DATA_INPUT_TYPE.equals(resourceType)) {
                return resource;
            }
        }
        logger.warn("Unexpected. BinaryResource of type '{}' cannot be found.", ExecutionConstants.MAIN_DATA_INPUT_TYPE);
        return null;
    }

    /**
     * Same scan as findMainDataInput, but over the result's output resources. The find methods
     * differ only in the tag they match.
     */
    public static BinaryResource findPrintPreviewOutput(ExecutionResult result) {
        for (BinaryResource resource : (List<BinaryResource>) (List) result.getOutputResources()) {
            Object resourceType = resource.getProperties().get(ContextKeys.RESOURCE_TYPE_KEY);
            if (ExecutionConstants.PRINT_PREVIEW_OUTPUT_TYPE.equals(resourceType)) {
                return resource;
            }
        }
        logger.warn("Unexpected. BinaryResource of type '{}' cannot be found.", ExecutionConstants.PRINT_PREVIEW_OUTPUT_TYPE);
        return null;
    }

    public static BinaryResource findOfficialPrintOutput(ExecutionResult result) {
        for (BinaryResource resource : (List<BinaryResource>) (List) result.getOutputResources()) {
            Object resourceType = resource.getProperties().get(ContextKeys.RESOURCE_TYPE_KEY);
            if (ExecutionConstants.OFFICIAL_PRINT_OUTPUT_TYPE.equals(resourceType)) {
                return resource;
            }
        }
        logger.warn("Unexpected. BinaryResource of type '{}' cannot be found.", ExecutionConstants.OFFICIAL_PRINT_OUTPUT_TYPE);
        return null;
    }

    public static BinaryResource findSubmissionSteOutput(ExecutionResult result) {
        for (BinaryResource resource : (List<BinaryResource>) (List) result.getOutputResources()) {
            Object resourceType = resource.getProperties().get(ContextKeys.RESOURCE_TYPE_KEY);
            if (ExecutionConstants.SUBMISSION_STE_OUTPUT_TYPE.equals(resourceType)) {
                return resource;
            }
        }
        logger.warn("Unexpected. BinaryResource of type '{}' cannot be found.", ExecutionConstants.SUBMISSION_STE_OUTPUT_TYPE);
        return null;
    }

    public static BinaryResource findSubmissionReceiptOutput(ExecutionResult result) {
        for (BinaryResource resource : (List<BinaryResource>) (List) result.getOutputResources()) {
            Object resourceType = resource.getProperties().get(ContextKeys.RESOURCE_TYPE_KEY);
            if (ExecutionConstants.SUBMISSION_RECEIPT_OUTPUT_TYPE.equals(resourceType)) {
                return resource;
            }
        }
        logger.warn("Unexpected. BinaryResource of type '{}' cannot be found.", ExecutionConstants.SUBMISSION_RECEIPT_OUTPUT_TYPE);
        return null;
    }

    public static BinaryResource findSubmissionDebugOutput(ExecutionResult result) {
        for (BinaryResource resource : (List<BinaryResource>) (List) result.getOutputResources()) {
            Object resourceType = resource.getProperties().get(ContextKeys.RESOURCE_TYPE_KEY);
            if (ExecutionConstants.SUBMISSION_DEBUG_OUTPUT_TYPE.equals(resourceType)) {
                return resource;
            }
        }
        logger.warn("Unexpected. BinaryResource of type '{}' cannot be found.", ExecutionConstants.SUBMISSION_DEBUG_OUTPUT_TYPE);
        return null;
    }

    /**
     * Only Boolean.TRUE counts, so a missing entry, null, or the String "true" all give false.
     */
    public static boolean isIncludeAttachments(ExecutionContext ctx) {
        Object value = ctx.getParameters().get(ContextKeys.INCLUDE_ATTACHMENTS_KEY);
        return Boolean.TRUE.equals(value);
    }

    /**
     * Same rule as isIncludeAttachments, applied to the result properties instead of the context
     * parameters.
     */
    public static boolean isAttachmentsSubmitted(ExecutionResult result) {
        Object value = result.getResultProperties().get(ContextKeys.ATTACHMENTS_SUBMITTED_KEY);
        return Boolean.TRUE.equals(value);
    }

    public static boolean isAttachmentsAsPdf(ExecutionResult result) {
        Object value = result.getResultProperties().get(ContextKeys.ATTACHMENTS_AS_PDF_KEY);
        return Boolean.TRUE.equals(value);
    }

    public static String getBarcodeContentHash(ExecutionResult result) {
        return (String) result.getResultProperties().get(ContextKeys.BARCODE_CONTENT_HASH_KEY);
    }

    public static String getSubmissionId(ExecutionResult result) {
        return (String) result.getResultProperties().get(ContextKeys.SUBMISSION_ID_KEY);
    }

    public static String getSubmissionMode(ExecutionResult result) {
        return (String) result.getResultProperties().get(ContextKeys.SUBMISSION_MODE_KEY);
    }

    public static Date getTimestamp(ExecutionResult result) {
        return (Date) result.getResultProperties().get(ContextKeys.TIMESTAMP_KEY);
    }

    /**
     * Returns the array held in the map itself, so changes to its elements also change what the
     * result properties hold.
     */
    public static String[] getSubmittedAttachmentIds(ExecutionResult result) {
        return (String[]) result.getResultProperties().get(ContextKeys.SUBMITTED_ATTACHMENT_IDS_KEY);
    }

    /**
     * A missing entry gives 0 and a stored Integer is unboxed. A value of another type, such as a
     * Long, throws ClassCastException.
     */
    public static int getSubmissionsCount(ExecutionResult result) {
        int count = 0;
        Integer value = (Integer) result.getResultProperties().get(ContextKeys.SUBMISSIONS_COUNT_KEY);
        if (value != null) {
            count = value.intValue();
        }
        return count;
    }

    /**
     * Always returns a new mutable HashMap, which is empty when the entry is missing or is not a
     * Map. The cast is unchecked, so putAll copies the entries without checking that the keys are
     * Strings. An error while copying is logged and is not passed on.
     */
    public static Map<String, Object> getMetaData(ExecutionResult result) {
        Map<String, Object> resultValue = new HashMap<>();
        Object value = result.getResultProperties().get(ContextKeys.META_DATA_KEY);
        if (value instanceof Map<?, ?>) {
            try {
                resultValue.putAll((Map<String, Object>) value);
            }
            catch (Throwable t) {
                logger.warn("Unexpected. Unable to convert value for key '{}'.", ContextKeys.META_DATA_KEY);
            }
        }
        return resultValue;
    }
}

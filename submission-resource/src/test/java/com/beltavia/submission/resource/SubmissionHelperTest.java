/*
 * Pins down SubmissionHelper's rules by writing raw attributes and then reading them back through
 * the helper. Context parameters cover locale parsing, the debug-task check and boolean flags.
 * Tagging and finding cover resource types and first-match order. Result properties cover typed
 * getters, defaults for missing or ill-typed values, and metadata copying. Each test builds fresh
 * context or result objects, so no state passes between tests.
 */
package com.beltavia.submission.resource;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.submission.execution.BinaryResource;
import com.beltavia.submission.execution.ExecutionContext;
import com.beltavia.submission.execution.ExecutionResult;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import org.junit.jupiter.api.Test;

class SubmissionHelperTest {

    private static BinaryResource resource() {
        // The file is never opened or closed here, so it need not exist; only the resource's
        // properties map is used.
        return new TempFileResource(new File("unused"), "test");
    }

    @Test
    void readsContextParametersPutThroughTheBundle() {
        ExecutionContext ctx = new ExecutionContext();
        ExecutionResult result = new ExecutionResult();
        // Writes go through getAttributes rather than getParameters, so the test also proves both
        // names reach the same map.
        Map<String, Object> attributes = ctx.getAttributes();
        attributes.put(ContextKeys.LOCALE_KEY, "de");
        attributes.put(ContextKeys.MODEL_ID_KEY, "model-7");
        // A task other than the debug task, so isSubmissionDebug below must report false.
        attributes.put(ContextKeys.EXECUTION_TASK_KEY, ExecutionConstants.PRINT_PREVIEW_TASK);
        attributes.put(ContextKeys.PROCESSING_UNITS_JSON_KEY, "[1]");
        attributes.put(ContextKeys.ATTACHMENT_ANCHORS_JSON_KEY, "[2]");
        attributes.put(ContextKeys.EXECUTION_RESULT_KEY, result);
        // A real Boolean, which is the only form the tests accept as true for this flag.
        attributes.put(ContextKeys.INCLUDE_ATTACHMENTS_KEY, Boolean.TRUE);

        assertEquals(Locale.GERMAN, SubmissionHelper.getLocale(ctx));
        assertEquals("model-7", SubmissionHelper.getModelId(ctx));
        assertEquals(ExecutionConstants.PRINT_PREVIEW_TASK, SubmissionHelper.getExecutionTask(ctx));
        assertFalse(SubmissionHelper.isSubmissionDebug(ctx));
        assertEquals("[1]", SubmissionHelper.getProcessingUnitsJson(ctx));
        assertEquals("[2]", SubmissionHelper.getAttachmentAnchorsJson(ctx));
        assertSame(result, SubmissionHelper.getExecutionResult(ctx));
        assertTrue(SubmissionHelper.isIncludeAttachments(ctx));
    }

    @Test
    void contextParameterRules() {
        ExecutionContext ctx = new ExecutionContext();
        // With nothing set, the locale is the JVM default and both flags are false instead of
        // failing.
        assertEquals(Locale.getDefault(), SubmissionHelper.getLocale(ctx));
        assertFalse(SubmissionHelper.isSubmissionDebug(ctx));
        assertFalse(SubmissionHelper.isIncludeAttachments(ctx));

        // An empty locale string is treated like a missing one and yields the default locale.
        ctx.getParameters().put(ContextKeys.LOCALE_KEY, "");
        assertEquals(Locale.getDefault(), SubmissionHelper.getLocale(ctx));
        // A non-string task value must not throw; it just counts as not the debug task.
        ctx.getParameters().put(ContextKeys.EXECUTION_TASK_KEY, 42);
        assertFalse(SubmissionHelper.isSubmissionDebug(ctx));
        ctx.getParameters().put(ContextKeys.EXECUTION_TASK_KEY, ExecutionConstants.SUBMISSION_DEBUG_TASK);
        assertTrue(SubmissionHelper.isSubmissionDebug(ctx));
        // The string "true" is not a Boolean, so the flag stays false.
        ctx.getParameters().put(ContextKeys.INCLUDE_ATTACHMENTS_KEY, "true");
        assertFalse(SubmissionHelper.isIncludeAttachments(ctx));
    }

    @Test
    void eachTagReplacesTheEarlierTypeOnTheSameInstance() {
        // Maps each tag method to the type it should write; Map.of has no iteration order, so each
        // check reads the type right after its own tag.
        Map<UnaryOperator<BinaryResource>, String> tags = Map.of(
                SubmissionHelper::tagAsMainDataInput, ExecutionConstants.MAIN_DATA_INPUT_TYPE,
                SubmissionHelper::tagAsPrintPreviewOutput, ExecutionConstants.PRINT_PREVIEW_OUTPUT_TYPE,
                SubmissionHelper::tagAsOfficialPrintOutput, ExecutionConstants.OFFICIAL_PRINT_OUTPUT_TYPE,
                SubmissionHelper::tagAsSubmissionSteOutput, ExecutionConstants.SUBMISSION_STE_OUTPUT_TYPE,
                SubmissionHelper::tagAsSubmissionReceiptOutput, ExecutionConstants.SUBMISSION_RECEIPT_OUTPUT_TYPE,
                SubmissionHelper::tagAsSubmissionDebugOutput, ExecutionConstants.SUBMISSION_DEBUG_OUTPUT_TYPE);
        BinaryResource resource = resource();
        tags.forEach((tag, type) -> {
            // Each tag overwrites the type key on the same instance, so the last tag applied is
            // the only type left.
            assertSame(resource, tag.apply(resource));
            assertEquals(type, resource.getProperties().get(ContextKeys.RESOURCE_TYPE_KEY));
        });
    }

    @Test
    void findsTheFirstMainDataInputInListOrder() {
        ExecutionContext ctx = new ExecutionContext();
        // An empty resource list gives null, not an exception.
        assertNull(SubmissionHelper.findMainDataInput(ctx));

        BinaryResource first = SubmissionHelper.tagAsMainDataInput(resource());
        // An untagged resource and one tagged with another type come before the match, so both
        // must be skipped.
        ctx.getResources().add(resource());
        ctx.getResources().add(SubmissionHelper.tagAsPrintPreviewOutput(resource()));
        ctx.getResources().add(first);
        // A second main data input later in the list must lose to the first one.
        ctx.getResources().add(SubmissionHelper.tagAsMainDataInput(resource()));
        assertSame(first, SubmissionHelper.findMainDataInput(ctx));
    }

    @Test
    void findsEachKindOfOutputInAResult() {
        // Parallel to outputs below: the finder at index i must return the output at index i.
        List<Function<ExecutionResult, BinaryResource>> finds = List.of(
                SubmissionHelper::findPrintPreviewOutput, SubmissionHelper::findOfficialPrintOutput,
                SubmissionHelper::findSubmissionSteOutput, SubmissionHelper::findSubmissionReceiptOutput,
                SubmissionHelper::findSubmissionDebugOutput);
        List<BinaryResource> outputs = List.of(
                SubmissionHelper.tagAsPrintPreviewOutput(resource()), SubmissionHelper.tagAsOfficialPrintOutput(resource()),
                SubmissionHelper.tagAsSubmissionSteOutput(resource()), SubmissionHelper.tagAsSubmissionReceiptOutput(resource()),
                SubmissionHelper.tagAsSubmissionDebugOutput(resource()));
        ExecutionResult result = new ExecutionResult();
        // A main data input placed first must be ignored by every output finder.
        result.getOutputResources().add(SubmissionHelper.tagAsMainDataInput(resource()));
        result.getOutputResources().addAll(outputs);
        for (int i = 0; i < finds.size(); i++) {
            assertSame(outputs.get(i), finds.get(i).apply(result));
            // A fresh result has no outputs, so every finder returns null.
            assertNull(finds.get(i).apply(new ExecutionResult()));
        }
    }

    @Test
    void readsResultProperties() {
        ExecutionResult result = new ExecutionResult();
        // Fixed at 1000 ms after the epoch, so equality does not depend on the clock.
        Date timestamp = new Date(1000L);
        String[] ids = {"a", "b"};
        // A mutable HashMap, so the test can show that changes to the returned copy do not reach
        // it.
        Map<String, Object> metaData = new HashMap<>(Map.of("office", "central"));
        Map<String, Object> properties = result.getResultProperties();
        properties.put(ContextKeys.ATTACHMENTS_SUBMITTED_KEY, Boolean.TRUE);
        properties.put(ContextKeys.ATTACHMENTS_AS_PDF_KEY, Boolean.TRUE);
        properties.put(ContextKeys.BARCODE_CONTENT_HASH_KEY, "hash");
        properties.put(ContextKeys.SUBMISSION_ID_KEY, "S-1");
        properties.put(ContextKeys.SUBMISSION_MODE_KEY, ExecutionConstants.SUBMISSION_MODE_TIME_LIMITED);
        properties.put(ContextKeys.TIMESTAMP_KEY, timestamp);
        properties.put(ContextKeys.SUBMITTED_ATTACHMENT_IDS_KEY, ids);
        properties.put(ContextKeys.SUBMISSIONS_COUNT_KEY, 3);
        properties.put(ContextKeys.META_DATA_KEY, metaData);

        assertTrue(SubmissionHelper.isAttachmentsSubmitted(result));
        assertTrue(SubmissionHelper.isAttachmentsAsPdf(result));
        assertEquals("hash", SubmissionHelper.getBarcodeContentHash(result));
        assertEquals("S-1", SubmissionHelper.getSubmissionId(result));
        assertEquals(ExecutionConstants.SUBMISSION_MODE_TIME_LIMITED, SubmissionHelper.getSubmissionMode(result));
        assertEquals(timestamp, SubmissionHelper.getTimestamp(result));
        assertArrayEquals(ids, SubmissionHelper.getSubmittedAttachmentIds(result));
        assertEquals(3, SubmissionHelper.getSubmissionsCount(result));
        // getMetaData must return an equal but separate map.
        Map<String, Object> copy = SubmissionHelper.getMetaData(result);
        assertEquals(metaData, copy);
        // Adding "extra" to the copy leaves the stored map unchanged.
        copy.put("extra", 1);
        assertFalse(metaData.containsKey("extra"));
    }

    @Test
    void resultPropertyDefaults() {
        ExecutionResult result = new ExecutionResult();
        assertFalse(SubmissionHelper.isAttachmentsSubmitted(result));
        assertFalse(SubmissionHelper.isAttachmentsAsPdf(result));
        // A missing count reads as 0 and missing metadata as an empty map.
        assertEquals(0, SubmissionHelper.getSubmissionsCount(result));
        assertTrue(SubmissionHelper.getMetaData(result).isEmpty());
        // A value of the wrong type under the metadata key also yields an empty map, not a
        // ClassCastException.
        result.getResultProperties().put(ContextKeys.META_DATA_KEY, List.of("not a map"));
        assertTrue(SubmissionHelper.getMetaData(result).isEmpty());
    }
}

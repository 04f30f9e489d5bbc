/*
 * Acts as a sample caller of the submission library and prints what SubmissionHelper reads back.
 * It first builds an ExecutionContext with a locale, model id, task and a tagged main data input,
 * then reads the input's first bytes. It then builds an ExecutionResult whose outputs are the same
 * input file, tagged as print preview, and a temporary receipt file. It fills the result
 * properties and prints each value through the helper's getters and finders. Context and result
 * share no state beyond the input file both point at.
 */
package com.beltavia.submission.example;

import com.beltavia.submission.execution.BinaryResource;
import com.beltavia.submission.execution.ExecutionContext;
import com.beltavia.submission.execution.ExecutionResult;
import com.beltavia.submission.resource.ContextKeys;
import com.beltavia.submission.resource.ExecutionConstants;
import com.beltavia.submission.resource.FileResource;
import com.beltavia.submission.resource.SubmissionHelper;
import com.beltavia.submission.resource.TempFileResource;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

/**
 * Plays a caller of the library: fills an ExecutionContext and an ExecutionResult and prints what
 * SubmissionHelper reads back from them. Arguments: a file path and, optionally, a locale.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // Without a file path there is nothing to read, so the program stops with exit status 2
        // before touching any resource.
        if (args.length < 1) {
            System.err.println("usage: Example FILE [LOCALE]");
            System.exit(2);
        }
        File file = new File(args[0]);
        ExecutionContext ctx = new ExecutionContext();
        // A missing locale argument is stored as an empty string, which the helper tests expect to
        // fall back to the default locale.
        ctx.getParameters().put(ContextKeys.LOCALE_KEY, args.length > 1 ? args[1] : "");
        ctx.getParameters().put(ContextKeys.MODEL_ID_KEY, "example-model");
        ctx.getParameters().put(ContextKeys.EXECUTION_TASK_KEY, ExecutionConstants.SUBMISSION_TASK);
        // Tagging returns the same instance, so the resource can be tagged and added in one
        // expression.
        ctx.getResources().add(SubmissionHelper.tagAsMainDataInput(new FileResource(file)));

        System.out.println("locale: " + SubmissionHelper.getLocale(ctx));
        System.out.println("model id: " + SubmissionHelper.getModelId(ctx));
        System.out.println("execution task: " + SubmissionHelper.getExecutionTask(ctx));
        System.out.println("submission debug: " + SubmissionHelper.isSubmissionDebug(ctx));
        // Both the stream and the resource close at the end of the block; a plain FileResource
        // leaves its file in place on close.
        try (BinaryResource input = SubmissionHelper.findMainDataInput(ctx); InputStream in = input.openStream()) {
            // Reads at most 64 bytes, so a 10-byte file prints 10 bytes; a multi-byte character
            // cut at the limit decodes as a replacement character.
            byte[] bytes = in.readNBytes(64);
            System.out.println("main data input, first " + bytes.length + " bytes: "
                    + new String(bytes, StandardCharsets.UTF_8));
        }

        File receipt = File.createTempFile("receipt", ".txt");
        Files.writeString(receipt.toPath(), "receipt of submission S-1");
        ExecutionResult result = new ExecutionResult();
        // The input file itself is reused as the print preview output, so no second file is
        // needed.
        result.getOutputResources().add(SubmissionHelper.tagAsPrintPreviewOutput(new FileResource(file)));
        // TempFileResource deletes its file when closed, so the receipt file disappears after the
        // try block below.
        result.getOutputResources().add(SubmissionHelper.tagAsSubmissionReceiptOutput(new TempFileResource(receipt, "receipt")));
        Map<String, Object> properties = result.getResultProperties();
        properties.put(ContextKeys.SUBMISSION_ID_KEY, "S-1");
        properties.put(ContextKeys.SUBMISSION_MODE_KEY, ExecutionConstants.SUBMISSION_MODE_WITH_RECEIPT);
        properties.put(ContextKeys.TIMESTAMP_KEY, new Date());
        properties.put(ContextKeys.SUBMITTED_ATTACHMENT_IDS_KEY, new String[] {"A-1", "A-2"});
        properties.put(ContextKeys.SUBMISSIONS_COUNT_KEY, 1);
        // Map.of is immutable; getMetaData hands back a copy, so callers can still change what
        // they receive.
        properties.put(ContextKeys.META_DATA_KEY, Map.of("office", "central"));

        System.out.println("submission id: " + SubmissionHelper.getSubmissionId(result));
        System.out.println("submission mode: " + SubmissionHelper.getSubmissionMode(result));
        System.out.println("timestamp: " + SubmissionHelper.getTimestamp(result));
        System.out.println("submitted attachment ids: " + Arrays.toString(SubmissionHelper.getSubmittedAttachmentIds(result)));
        System.out.println("submissions count: " + SubmissionHelper.getSubmissionsCount(result));
        System.out.println("meta data: " + SubmissionHelper.getMetaData(result));
        System.out.println("print preview output found: " + (SubmissionHelper.findPrintPreviewOutput(result) != null));
        try (BinaryResource receiptOutput = SubmissionHelper.findSubmissionReceiptOutput(result);
                InputStream in = receiptOutput.openStream()) {
            System.out.println("receipt: " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // Nothing was tagged as official print output, so this is expected to print false.
        System.out.println("official print output found: " + (SubmissionHelper.findOfficialPrintOutput(result) != null));
    }
}

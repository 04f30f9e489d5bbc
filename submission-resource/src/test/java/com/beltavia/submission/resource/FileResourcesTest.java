/*
 * Checks the two file-backed resources end to end against real files in a temporary directory. A
 * tagged FileResource must come back as the same instance from the context, with its bytes intact.
 * It must also leave its file on close, while a TempFileResource must expose its description and
 * delete its file on close.
 */
package com.beltavia.submission.resource;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.submission.execution.BinaryResource;
import com.beltavia.submission.execution.ExecutionContext;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileResourcesTest {

    /**
     * Three known bytes, so a full read can be compared exactly.
     */
    private static final byte[] CONTENT = {1, 2, 3};

    /**
     * JUnit creates and removes this directory for each test, so file writes stay isolated.
     */
    @TempDir
    Path dir;

    /**
     * Reads the whole stream and closes it, so only the resource's own close decides whether the
     * file survives.
     */
    private static byte[] read(BinaryResource resource) throws Exception {
        try (InputStream in = resource.openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    void fileResourceKeepsItsTagAndItsFile() throws Exception {
        File file = Files.write(dir.resolve("input"), CONTENT).toFile();
        FileResource resource = new FileResource(file);
        ExecutionContext ctx = new ExecutionContext();
        ctx.getResources().add(SubmissionHelper.tagAsMainDataInput(resource));

        BinaryResource found = SubmissionHelper.findMainDataInput(ctx);
        assertSame(resource, found);
        assertArrayEquals(CONTENT, read(found));
        // Closing a plain FileResource must keep the caller's file, which the next assertion
        // checks.
        found.close();
        assertTrue(file.exists());
    }

    @Test
    void tempFileResourceDescribesItselfAndDeletesItsFileOnClose() throws Exception {
        File file = Files.write(dir.resolve("output"), CONTENT).toFile();
        TempFileResource resource = new TempFileResource(file, "receipt");

        assertEquals("receipt", resource.getProperties().get("description"));
        assertArrayEquals(CONTENT, read(resource));
        // Unlike FileResource, closing a TempFileResource removes the file it was given.
        resource.close();
        assertFalse(file.exists());
    }
}

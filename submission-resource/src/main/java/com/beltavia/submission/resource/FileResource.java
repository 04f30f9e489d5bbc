/*
 * Exposes an existing file as a BinaryResource with its own mutable property map. Closing it
 * leaves the file on disk.
 */
package com.beltavia.submission.resource;

import com.beltavia.submission.execution.BinaryResource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class FileResource implements BinaryResource {

    private File file;

    private Map<String, Object> properties = new HashMap<String, Object>();

    public FileResource(File file) {
        this.file = file;
    }

    public void close() throws IOException {

    }

    /**
     * Each call opens a new stream that the caller must close. A missing file makes
     * FileInputStream throw FileNotFoundException.
     */
    public InputStream openStream() throws Exception {
        return new FileInputStream(file);
    }

    @Override
    public Map<String, Object> getProperties() {
        return properties;
    }

}

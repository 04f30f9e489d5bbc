/*
 * Wraps a temporary file as a BinaryResource whose close deletes the file. The constructor also
 * stores the description in the property map under the key "description".
 */
package com.beltavia.submission.resource;

import com.beltavia.submission.execution.BinaryResource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class TempFileResource implements BinaryResource {

    private File file;

    private String description;

    private Map<String, Object> properties = new HashMap<String, Object>();

    public TempFileResource(File file, String description) {
        this.file = file;
        this.description = description;
        this.properties.put("description", description);
    }

    /**
     * Calling close again does nothing, because exists returns false once the file is gone. After
     * close, openStream fails because the file no longer exists.
     */
    public void close() throws IOException {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public InputStream openStream() throws Exception {
        return new FileInputStream(file);
    }

    @Override
    public Map<String, Object> getProperties() {
        return properties;
    }

}

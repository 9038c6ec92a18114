// Stand-in for PDFTron (not served here): a PDF document opened from a file. It reads no PDF
// content; it only checks that the file exists and counts it as one page.
package com.pdftron.pdf;

import com.pdftron.common.PDFNetException;
import java.io.File;

public class PDFDoc {
    private final String path;

    public PDFDoc(String path) throws PDFNetException {
        if (path == null || !new File(path).exists()) {
            throw new PDFNetException("File not found: " + path);
        }
        this.path = path;
    }

    public String getFileName() {
        return path;
    }

    public int getPageCount() {
        return 1;
    }

    public void close() {
    }
}

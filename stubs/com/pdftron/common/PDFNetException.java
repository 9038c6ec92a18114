// Stand-in for PDFTron (not served here): the checked exception its PDF calls throw.
package com.pdftron.common;

public class PDFNetException extends Exception {
    public PDFNetException(String message) {
        super(message);
    }
}

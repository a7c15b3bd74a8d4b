package com.torsato.wallpaper;

import java.io.InputStream;

public class ReadStringfromTextFile {

    /*
     * Reads the whole text resource at the given path, or null if it can't be read
     */
    public String ReadStringfromTextFile(String aPath) {
        String mString = null;
        // A missing resource makes the read fail inside the try, so null is returned. Each byte
        // becomes one char.
        InputStream mInputStream = getClass().getResourceAsStream(aPath);
        try {
            StringBuffer sb = new StringBuffer();
            int chr;
            while ((chr = mInputStream.read()) != -1) {
                sb.append((char) chr);
            }
            mInputStream.close();
            mString = sb.toString();
        } catch (Exception e) {
        }
        return mString;
    }
}

/*
 * Mutable holder for PDF417 decoding details, filled through setters, with isMirrored as its only
 * getter. The constructor starts lineIndex, timestamp, duration and flags at -1, so those read -1
 * until set. The remaining fields keep the Java defaults of null, 0 and false.
 */
package app.pdf417;

/**
 * PDF417-specific metadata
 *
 */
public final class Pdf417ResultMetadata {

    private int lineIndex;
    private String dataCode;
    private int[] codewords;
    private int rowNumber;
    private boolean mirrored;
    private String text;
    private String encoding;
    private String language;
    private long timestamp;
    private long duration;
    private int flags;

  public Pdf417ResultMetadata() {
      this.lineIndex = -1;
      this.timestamp = -1;
      this.duration = -1;
      this.flags = -1;
  }

    public boolean isMirrored() {
        return mirrored;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later writes to that array show here.
     */
    public void setCodewords(int[] codewords) {
        this.codewords = codewords;
    }

    public void setLineIndex(int lineIndex) {
        this.lineIndex = lineIndex;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}

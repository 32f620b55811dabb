package app.download;

public class PreviewTextHolder {
    public String text = "Preview text";


    // The argument is not stored; the text starts with the default value.
    public PreviewTextHolder(String  mText) {
    }

    public String getText() {
        return text;
    }

    /**
     * Replaces the held text without a null check.
     */
    public void setText(String mText) {
        this.text = mText;
    }
}

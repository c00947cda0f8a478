/*
 * Only stores the kind given at construction; the class holds no key-handling code of its own.
 */
package app.util;

/**
 * The key-down helper that EmojiKeyListener holds (emoji2's EmojiCompatHandleKeyDownHelper);
 * the delete keys themselves go to EmojiCompat.handleOnKeyDown. kind is the variant number the
 * caller passes (10: emoji).
 */
public final class KeyHelper {
    public final int kind;

    public KeyHelper(int kind) {
        this.kind = kind;
    }
}

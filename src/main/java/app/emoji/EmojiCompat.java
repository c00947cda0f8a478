package app.emoji;

import androidx.emoji2.text.f_2;

/**
 * The served EmojiCompat under the members the emoji widgets call: a() = get(), b() =
 * getLoadState(), e = its internal helper, g() = registerInitCallback(), process() = process().
 */
public final class EmojiCompat {
    public final androidx.emoji2.text.EmojiCompat compat;
    public final f_2 e;

    private EmojiCompat(androidx.emoji2.text.EmojiCompat compat) {
        this.compat = compat;
        this.e = new f_2(compat);
    }

    public static boolean isConfigured() {
        return androidx.emoji2.text.EmojiCompat.isConfigured();
    }

    public static EmojiCompat a() {
        return new EmojiCompat(androidx.emoji2.text.EmojiCompat.get());
    }

    public int b() {
        return compat.getLoadState();
    }

    public void g(androidx.emoji2.text.EmojiCompat.InitCallback callback) {
        compat.registerInitCallback(callback);
    }

    public CharSequence process(CharSequence text, int start, int end) {
        return compat.process(text, start, end);
    }
}

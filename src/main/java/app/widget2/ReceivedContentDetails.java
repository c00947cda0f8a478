package J;

import android.content.ClipData;

/** Details of offered content: a() the clip, b() the flags (1 = as plain text), h() the source (2 = input method). */
public interface f_2 {
    ClipData a();

    int b();

    int h();
}

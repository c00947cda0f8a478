/*
 * Wraps a Context to serve three unrelated needs: it loads emoji metadata for EmojiCompat on a
 * background thread, answers package and instant-app queries through the PackageManager, and reads
 * the MeasurementService config. Every method uses the context picked by the constructor variant.
 */
package app.startup;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiMetadataLoader;

import measurement.MeasurementConfig;
import measurement.MeasurementService;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PackageChecker implements EmojiMetadataLoader {
    public final Context context;

    /**
     * Variant 1 keeps the application context. Variant 2 passes the context to Preconditions.checkNotNull before
     * storing it. Any other value stores the context unchanged.
     */
    public PackageChecker(Context context, int variant) {
        switch (variant) {
            case 1:
                this.context = context.getApplicationContext();
                return;
            case 2:
                Preconditions.checkNotNull(context);
                this.context = context;
                return;
            default:
                this.context = context;
                return;
        }
    }

    @Override // androidx.emoji2.text.EmojiMetadataLoader
    public void load(EmojiCompat.MetadataRepoLoaderCallback initCallback) {
        androidx.emoji2.text.EmojiLoaderThreadFactory threadFactory = new androidx.emoji2.text.EmojiLoaderThreadFactory("EmojiCompatInitializer");
        // Core size 0 with an unbounded queue still starts one thread for the first task because
        // the pool has no workers; later tasks queue behind it and run one at a time, and the
        // thread ends after 15 seconds idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new BackgroundEmojiLoader(this, initCallback, threadPoolExecutor, 1));
    }

    /**
     * Arguments come flags first, the reverse of PackageManager; an unknown package throws
     * NameNotFoundException.
     */
    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallerInstantApp() {
        Context context = this.context;
        // Outside a binder call getCallingUid returns this process's uid, so a local call checks
        // this app itself.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppCheck.isInstantApp(context);
        }
        // Before Android O PackageManager has no isInstantApp(String), so remote callers are
        // reported as not instant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid == null) {
            return false;
        }
        return context.getPackageManager().isInstantApp(nameForUid);
    }

    public MeasurementConfig getConfig() {
        MeasurementConfig runtimeConfig = MeasurementService.getInstance(this.context, null, null).config;
        MeasurementService.checkCreated(runtimeConfig);
        return runtimeConfig;
    }
}

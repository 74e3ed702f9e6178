package com.syverix.dreamaccount;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

/**
 * Robolectric keeps the libraries' singletons from one test to the next, where a phone would start a new process:
 * the shared database helper (still on the last test's database), the bus with the last test's screens on it, the
 * image cache, and ButterKnife's click lock when a test ended right after a click.
 */
public class FreshAppRule extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        OpenHelperManager.setHelper(null);
        // A null instance makes getDefault build a fresh bus.
        reset(EventBus.class, "defaultInstance", null);
        reset(DebouncingOnClickListener.class, "enabled", true);
        // The caches are only cleared once the loader has been initialised.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
        }
    }

    /**
     * Static fields only. The names must match the libraries' private fields, or getDeclaredField
     * throws.
     */
    private static void reset(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}

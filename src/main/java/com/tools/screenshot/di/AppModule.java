/*
 * Dagger module that keeps the application context and builds app-wide helpers from it, mostly as
 * @Singleton bindings so that one instance serves the whole component. Some providers chain
 * through the graph: the intent parser receives the MediaStoreDao bound here, and the preferences
 * wrapper wraps a SharedPreferences that is not bound in this module. The media projection manager
 * and bottom sheet builder are unscoped, so each injection recomputes them.
 */
package com.tools.screenshot.di;

import ab.preferences.ISharedPreferences;
import ab.preferences.SimpleSharedPreferences;
import ab.utils.NotificationUtils;
import ab.utils.SafeVibrator;
import ab.utils.SafeVibratorFactory;
import ab.utils.intents.IntentFactory;
import ab.utils.intents.IntentParser;
import ab.utils.mediastore.MediaStoreDao;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.support.annotation.Nullable;

import app.doodle.common.bottomsheet.BottomSheetBuilder;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import dagger.Module;
import dagger.Provides;

import java.util.Locale;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class AppModule {
    public static final String SHARE = "SHARE";

    private final Context context;

    public AppModule(Context context) {
        // Warning: it should be the application context
        this.context = context.getApplicationContext();
    }

    @Provides
    @Singleton
    ISharedPreferences createSharedPreferences(SharedPreferences sharedPreferences) {
        return new SimpleSharedPreferences(sharedPreferences);
    }

    @Provides
    @Singleton
    IntentFactory createIntentFactory(){
        return new IntentFactory(context);
    }

    @Provides
    @Singleton
    @Named(SHARE)
    String createShareText(){
        // Joins a localized resource string and a fixed link on two lines, giving
        // "<message>\n<link>", formatted with the device's default locale.
        return String.format(Locale.getDefault(),
                        "%s\n%s",
                        context.getString(R.string.try_this_recorder),
                        "https://app.example/share");
    }

    @Provides
    @Singleton
    SafeMediaMetadataRetriever.Factory createMediaRetrieverFactory(){
        return new SafeMediaMetadataRetriever.Factory(context);
    }

    @Provides
    @Singleton
    IntentParser createIntentParser(MediaStoreDao mediaStoreDao){
        return new IntentParser(context, mediaStoreDao);
    }

    @Provides
    @Singleton
    MediaStoreDao createMediaStoreDao() {
        return new MediaStoreDao(context);
    }

    @Provides
    @Singleton
    NotificationUtils createNotificationUtils(NotificationManager notificationManager) {
        return new NotificationUtils(notificationManager);
    }

    @Provides
    @Singleton
    SafeVibrator createSafeVibrator(){
        return SafeVibratorFactory.create(context);
    }

    @Provides
    @Nullable
    MediaProjectionManager createMediaProjectionManager(Context context){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
               (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) :
               null;
    }

    /**
     * Unscoped, so each injection gets a fresh builder rather than a shared one.
     */
    @Provides
    BottomSheetBuilder createBottomSheetBuilder() {
        return new BottomSheetBuilder();
    }

}

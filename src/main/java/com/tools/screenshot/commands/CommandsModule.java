/*
 * Dagger module that binds three single-instance commands, each under its own @Named key: loading
 * a Uri to a File through the domain model, reading a Bitmap frame from a Uri, and turning a File
 * into an image Uri.
 */
package com.tools.screenshot.commands;

import ab.commands.Command;
import ab.commands.GetFileUriCommand;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import dagger.Module;
import dagger.Provides;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class CommandsModule {
    public static final String LOAD_URI = "LOAD_URI";
    public static final String GET_BITMAP = "GET_BITMAP";
    public static final String GET_IMAGE_URI = "GET_IMAGE_URI";

    @Provides
    @Singleton
    @Named(LOAD_URI)
    Command<Uri, Void, File> createLoadUriCommand(DomainModel domainModel){
        return new LoadUriCommand(domainModel);
    }

    @Provides
    @Singleton
    @Named(GET_BITMAP)
    Command<Uri, Void, Bitmap> createGetBitmapCommand(SafeMediaMetadataRetriever.Factory factory){
        return new GetBitmapCommand(factory);
    }

    @Provides
    @Singleton
    @Named(GET_IMAGE_URI)
    Command<File, Void, Uri> createGetImageUriCommand(Context context){
        // The authority string here matches the one given to CommonModule in AppComponentFactory.
        return new GetFileUriCommand(context, "com.tools.screenshot.fileprovider",
                                     GetFileUriCommand.MEDIA_PROVIDER_IMAGE);
    }
}

/*
 * Dagger module that supplies two VideoEditor singletons, told apart by the names MP4_PARSER and
 * MEDIA_MUXER, each wrapping a different editor in VideoEditorAdapter.
 */
package com.tools.screenshot.editing.video;

import ab.mp4.parser.video.editor.MediaMuxerVideoEditor;
import ab.mp4.parser.video.editor.Mp4ParserVideoEditor;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class VideoEditingModule {
    public static final String MP4_PARSER = "MP4_PARSER";
    public static final String MEDIA_MUXER = "MEDIA_MUXER";

    @Provides
    @Named(MP4_PARSER)
    @Singleton
    VideoEditor provideMp4ParserEditor() {
        return new VideoEditorAdapter(new Mp4ParserVideoEditor());
    }

    @Provides
    @Named(MEDIA_MUXER)
    @Singleton
    VideoEditor provideMediaMuxerEditor() {
        return new VideoEditorAdapter(new MediaMuxerVideoEditor());
    }
}

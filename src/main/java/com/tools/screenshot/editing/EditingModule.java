/*
 * Dagger module with no bindings of its own; it includes VideoEditingModule.
 */
package com.tools.screenshot.editing;

import com.tools.screenshot.editing.video.VideoEditingModule;

import dagger.Module;

@Module(includes = VideoEditingModule.class) public class EditingModule {

}

/*
 * Command that resolves its Uri input to a File by asking the DomainModel for the image; a
 * FileNotFoundException propagates out of executeOrThrow.
 */
package com.tools.screenshot.commands;

import ab.commands.AbstractCommand;

import android.net.Uri;

import com.tools.screenshot.domainmodel.DomainModel;

import java.io.File;
import java.io.FileNotFoundException;

class LoadUriCommand extends AbstractCommand {
    private final DomainModel domainModel;

    @Override
    protected Object executeOrThrow() throws Exception {
        return loadImage();
    }

    LoadUriCommand(DomainModel domainModel) {
        this.domainModel = domainModel;
    }

    protected File loadImage() throws FileNotFoundException {
        // The class extends the raw AbstractCommand, so the model arrives as Object and must be
        // cast to Uri here.
        return domainModel.getImage((Uri) getModel());
    }
}

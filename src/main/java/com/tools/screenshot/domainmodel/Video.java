/*
 * Parcelable holder for a video file with its duration, width and height, so a Video can be
 * written to and rebuilt from a Parcel. Fields not passed to the public constructor stay 0 until
 * set.
 */
package com.tools.screenshot.domainmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class Video implements Parcelable {
  private File file;
  private long duration;
  private int width;
  private int height;

  public Video(File file) {
    this.file = file;
  }

  public void setFile(File file) {
    this.file = file;
  }

  public File getFile() {
    return file;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public long getDuration() {
    return duration;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public int getWidth() {
    return width;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public int getHeight() {
    return height;
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are written.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The file is written as a Serializable, followed by duration, width and height. The Parcel
    // constructor must read them back in exactly this order and with the same types.
    dest.writeSerializable(this.file);
    dest.writeLong(this.duration);
    dest.writeInt(this.width);
    dest.writeInt(this.height);
  }

  protected Video(Parcel in) {
    this.file = (File) in.readSerializable();
    this.duration = in.readLong();
    this.width = in.readInt();
    this.height = in.readInt();
  }

  public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
    @Override
    public Video createFromParcel(Parcel source) {
      return new Video(source);
    }

    @Override
    public Video[] newArray(int size) {
      return new Video[size];
    }
  };
}

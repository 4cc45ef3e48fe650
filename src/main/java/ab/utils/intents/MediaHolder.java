/*
 * Carries what IntentParser learns about a picked image: its data uri, media store content uri and
 * file path, with only the path readable.
 */
package ab.utils.intents;

import android.net.Uri;

public class MediaHolder {
  private Uri contentUri;
  private Uri dataUri;
  private String path;

  MediaHolder() {
  }

  void setContentUri(Uri contentUri) {
    this.contentUri = contentUri;
  }

  void setDataUri(Uri dataUri) {
    this.dataUri = dataUri;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getPath() {
    return path;
  }
}

/*
 * Base for a Fabric kit whose Result comes from a background task. a(...) wires in the Fabric
 * instance, a wrapped context, the initialization callback and the id manager. j() then runs d on
 * Fabric's executor service. Subclasses supply doInBackground and may override the other hooks.
 * compareTo orders kits by @DependsOn so that a kit sorts after the kits it depends on.
 */
package io.fabric.sdk.android;

import android.content.Context;

import io.fabric.sdk.android.services.common.IdManager;
import io.fabric.sdk.android.services.concurrency.DependsOn;
import io.fabric.sdk.android.services.concurrency.Task;

import java.io.File;
import java.util.Collection;

public abstract class Kit<Result> implements Comparable<Kit> {
    Context e;
    Fabric c_3;
    IdManager g;
    InitializationCallback<Result> f;
    c<Result> d = new c<>(this);
    final DependsOn h = getClass().getAnnotation(DependsOn.class);

    void a(Context context, Fabric fabric, InitializationCallback<Result> initializationCallback, IdManager idManager) {
        this.c_3 = fabric;
        // getContext() returns this object built from the context, getIdentifier() and getPath(),
        // not the raw context. getIdentifier must therefore already work when this is called.
        this.e = new a(context, getIdentifier(), getPath());
        this.f = initializationCallback;
        this.g = idManager;
    }

    protected boolean onPreExecute() {
        return true;
    }

    protected abstract Result doInBackground();

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled(Result result) {
    }

    public abstract String getIdentifier();

    public abstract String getVersion();

    protected IdManager getIdManager() {
        return this.g;
    }

    public Context getContext() {
        return this.e;
    }

    public Fabric getFabric() {
        return this.c_3;
    }

    public String getPath() {
        // An identifier of abc gives .Fabric/abc on Android, where File.separator is a slash.
        return new StringBuilder().append(".Fabric").append(File.separator).append(getIdentifier()).toString();
    }

    @Override
    public int compareTo(Kit kit) {
        // A kit that depends on the other returns 1 and sorts after it. The reverse case returns
        // -1.
        if (a(kit)) {
            return 1;
        }
        if (kit.a(this)) {
            return -1;
        }
        // For unrelated kits, one with @DependsOn sorts after one without, and two with or two
        // without compare as 0.
        if (k() && !kit.k()) {
            return 1;
        }
        if (k() || !kit.k()) {
            return 0;
        }
        return -1;
    }

    // True if this kit's @DependsOn annotation lists a type the given kit is assignable to
    boolean a(Kit kit) {
        if (!k()) {
            return false;
        }
        for (Class dependency : this.h.value()) {
            if (dependency.isAssignableFrom(kit.getClass())) {
                return true;
            }
        }
        return false;
    }

    boolean k() {
        return this.h != null;
    }

    protected Collection<Task> getDependencies() {
        return this.d.getDependencies();
    }

    final void j() {
        // Requires c_3 from a(...) first, or this throws NullPointerException.
        this.d.executeOnExecutor(this.c_3.getExecutorService(), new Void[]{null});
    }
}

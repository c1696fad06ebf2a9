// Stand-in for Luban (top.zibin.luban), written from the app's calls; not the library.
package top.zibin.luban;

import android.content.Context;

import java.io.File;

import rx.Observable;

/** Picture compression: the observable hands back the file it was given, as it is. */
public class Luban {
    public static final int THIRD_GEAR = 3;

    private File file;

    public static Luban get(Context context) {
        return new Luban();
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    /**
     * The gear is ignored in this stub, unlike Luban, which uses it to choose how hard to
     * compress.
     */
    public Luban putGear(int gear) {
        return this;
    }

    public Observable<File> asObservable() {
        return Observable.just(file);
    }
}

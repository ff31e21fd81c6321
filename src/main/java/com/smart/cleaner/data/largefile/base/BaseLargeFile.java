/*
 * Value object for one large file, built from a File, with its type chosen from the file's
 * extension. As a Parcelable it writes path, name, size, date and type, and CREATOR reads them
 * back in the same order through the private constructor. mediaType is not written to the parcel
 * and is worked out again on demand. Several getters return the same field under different names.
 */
package com.smart.cleaner.data.largefile.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * One large file found by the scan: its path, size, date and type (0 video, 1 image, 2 audio, 3 document, 4 other).
 */
public class BaseLargeFile implements Parcelable {
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_DOCUMENT = 3;
    public static final int TYPE_OTHER = 4;

    /**
     * LargeFileScanner.snapshot makes one group per entry of this list. Every value typeOf can
     * return appears here, so the scanner's lookup by file.type always finds a map.
     */
    private static final List<Integer> TYPES = Arrays.asList(TYPE_VIDEO, TYPE_IMAGE, TYPE_AUDIO, TYPE_DOCUMENT, TYPE_OTHER);
    /**
     * Extensions are compared after lowercasing and checked in the order video, image, audio,
     * document, with the first match winning.
     */
    private static final List<String> VIDEO = Arrays.asList("mp4", "mkv", "avi", "mov", "3gp", "wmv", "flv", "webm", "m4v", "ts", "mpg", "mpeg");
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif");
    private static final List<String> AUDIO = Arrays.asList("mp3", "wav", "aac", "flac", "ogg", "m4a", "amr", "wma", "opus");
    private static final List<String> DOCUMENT = Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "epub");

    private final String path;
    private final String name;
    private final long size;
    private final long lastModified;
    private final int type;
    /**
     * -1 marks the value as not yet worked out. The MediaStore media type constants are
     * non-negative, so mediaType() can test for a value below 0.
     */
    private int mediaType = -1;

    public BaseLargeFile(File file) {
        // Size and modification time are read once here, so later changes to the file are not
        // reflected.
        this(file.getAbsolutePath(), file.getName(), file.length(), file.lastModified(), typeOf(file.getName()));
    }

    private BaseLargeFile(String path, String name, long size, long lastModified, int type) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.lastModified = lastModified;
        this.type = type;
    }

    public static List<Integer> getTypeList() {
        return TYPES;
    }

    public static List<Integer> getFileTypes() {
        return getTypeList();
    }

    /** The type of a file from its extension. */
    public static int typeOf(String fileName) {
        String ext = extension(fileName);
        // "Clip.MOV" gives "mov", which is video. "backup.tar.gz" gives "gz", which is other, and
        // a name with no dot is also other.
        if (VIDEO.contains(ext)) return TYPE_VIDEO;
        if (IMAGE.contains(ext)) return TYPE_IMAGE;
        if (AUDIO.contains(ext)) return TYPE_AUDIO;
        if (DOCUMENT.contains(ext)) return TYPE_DOCUMENT;
        return TYPE_OTHER;
    }

    private static String extension(String fileName) {
        // lastIndexOf means only the final extension counts. A name ending in a dot yields an
        // empty extension and falls through to TYPE_OTHER.
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String path() {
        return path;
    }

    public String filePath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public long size() {
        return size;
    }

    public long fileSize() {
        return size;
    }

    public long getLastModified() {
        return lastModified;
    }

    /** Works out the MediaStore media type that {@link #mediaType()} gives. */
    public void prepare() {
        // Only video, image and audio have a MediaStore media type; documents and other files get
        // MEDIA_TYPE_NONE.
        switch (type) {
            case TYPE_VIDEO:
                mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                break;
            case TYPE_IMAGE:
                mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
                break;
            case TYPE_AUDIO:
                mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
                break;
            default:
                mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
                break;
        }
    }

    public int mediaType() {
        // The value is worked out lazily on the first call. A copy read from a parcel starts at -1
        // again, because the field is not written.
        if (mediaType < 0) prepare();
        return mediaType;
    }

    public boolean delete() {
        // Only the file on disk is removed. The scanner drops its entry at the next snapshot, once
        // the path no longer exists.
        return new File(path).delete();
    }

    /** Opens the file in an app that can view it. */
    public void open(Context context) {
        // The authority is the package name plus ".fileprovider". getUriForFile throws
        // IllegalArgumentException unless a FileProvider with that authority is declared and its
        // paths cover this file.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(name));
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, mime == null ? "*/*" : mime)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the argument order in createFromParcel.
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeLong(lastModified);
        dest.writeInt(type);
    }

    public static final Creator<BaseLargeFile> CREATOR = new Creator<BaseLargeFile>() {
        @Override
        public BaseLargeFile createFromParcel(Parcel in) {
            // Java evaluates the arguments from left to right, so these reads follow the order in
            // which writeToParcel wrote the fields.
            return new BaseLargeFile(in.readString(), in.readString(), in.readLong(), in.readLong(), in.readInt());
        }

        @Override
        public BaseLargeFile[] newArray(int size) {
            return new BaseLargeFile[size];
        }
    };
}

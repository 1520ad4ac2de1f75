package com.sap.client.odata.v4.file;

import android.content.Context;
import android.os.Environment;

import com.sap.client.odata.v4.StringList;
import com.sap.client.odata.v4.core.AndroidSystem;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.IntMath;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;

import java.io.File;
import java.io.IOException;

/**
 * Static file helpers. Every path goes through resolveName, so relative names land under the app's
 * internal files directory.
 */
public abstract class FileManager {

    /**
     * The destination's parent directories are created first. copyToFile on the reader does the
     * actual copy.
     */
    public static void copyFile(String source, String dest) {
        createParent(dest);
        DataFileReader.open(source).copyToFile(dest);
    }

    public static void createDirectory(String name) {
        createDirectory(name, true);
    }

    /**
     * Returns quietly if the path already exists, even when it is a file rather than a directory.
     */
    public static void createDirectory(String name, boolean parents) {
        String path = resolveName(name);
        if (fileExists(path)) {
            return;
        }
        // Without parents, a missing parent is reported with its own message instead of only a
        // failing mkdir.
        if (!parents) {
            String parent = parentDirectory(path);
            if (parent != null) {
                if (!isDirectory(parent)) {
                    throw FileException.withMessage(CharBuffer.join3("createDirectory failed: ", path,
                            " (parent directory does not exist)"));
                }
            }
        }
        File directory = new File(path);
        boolean created;
        if (parents) {
            created = directory.mkdirs();
        } else {
            created = directory.mkdir();
        }
        // mkdirs and mkdir return false instead of throwing, so the result is checked and turned
        // into a FileException.
        if (!created) {
            throw FileException.withMessage(CharBuffer.join2("createDirectory failed: ", path));
        }
    }

    public static void createParent(String name) {
        String parent = parentDirectory(name);
        if (parent != null) {
            createDirectory(parent, true);
        }
    }

    public static void deleteDirectory(String name) {
        deleteDirectory(name, true);
    }

    /**
     * A missing directory is not an error. With recursive false, a non-empty directory fails at
     * File.delete.
     */
    public static void deleteDirectory(String name, boolean recursive) {
        String path = resolveName(name);
        if (!fileExists(path)) {
            return;
        }
        if (!isDirectory(path)) {
            throw FileException.withMessage(CharBuffer.join3("deleteDirectory failed: ", path,
                    " (file is not a directory)"));
        }
        if (recursive) {
            StringList files = listFiles(path);
            int count = files.length();
            int index = 0;
            while (true) {
                if (index >= count) {
                    break;
                }
                String child = files.get(index);
                // Subdirectories are deleted recursively first, so each directory is empty before
                // its own delete.
                if (isDirectory(child)) {
                    deleteDirectory(child, recursive);
                } else {
                    deleteFile(child);
                }
                index++;
            }
        }
        if (!new File(path).delete()) {
            throw FileException.withMessage(CharBuffer.join2("deleteDirectory failed: ", path));
        }
    }

    /**
     * A missing file is not an error, but a failed delete throws.
     */
    public static void deleteFile(String name) {
        String path = resolveName(name);
        if (!fileExists(path)) {
            return;
        }
        if (!new File(path).delete()) {
            throw FileException.withMessage(CharBuffer.join2("deleteFile: ", path));
        }
    }

    public static boolean fileExists(String name) {
        String path = resolveName(name);
        Ignore.valueOf_string(path);
        return new File(path).exists();
    }

    /**
     * File.length gives 0 for a missing file.
     */
    public static long fileLength(String name) {
        String path = resolveName(name);
        Ignore.valueOf_string(path);
        return new File(path).length();
    }

    public static boolean isDirectory(String name) {
        return new File(resolveName(name)).isDirectory();
    }

    /**
     * Returns full paths (directory, separator, entry), not bare names. A path that cannot be
     * listed gives an empty list, because File.list returns null.
     */
    public static StringList listFiles(String name) {
        StringList files = new StringList();
        String path = resolveName(name);
        String[] entries = new File(path).list();
        if (entries != null) {
            int count = entries.length;
            int index = 0;
            while (true) {
                if (index >= count) {
                    break;
                }
                files.add(CharBuffer.join3(path, String.valueOf(File.separatorChar), entries[index]));
                index++;
            }
        }
        return files;
    }

    public static String localDirectory() {
        return AndroidSystem.getRequiredContext().getFilesDir().getAbsolutePath();
    }

    /**
     * Returns null for "/", for names ending in ":", and when the resolved path has no separator
     * or only a leading one. Example: a resolved /data/a.txt gives /data, while /a.txt gives null.
     */
    public static String parentDirectory(String name) {
        if (!StringOperator.equal(name, "/")) {
            if (!StringFunction.endsWith(name, ":")) {
                String path = resolveName(name);
                // Both separator kinds are checked, so either style of path works.
                int separator = IntMath.max(StringFunction.lastIndexOf(path, "/"),
                        StringFunction.lastIndexOf(path, "\\"));
                if (separator == -1) {
                    return null;
                }
                String parent = StringFunction.substring(path, 0, separator);
                if (parent.length() == 0) {
                    return null;
                }
                return parent;
            }
        }
        return null;
    }

    public static void renameFile(String from, String to) {
        String fromPath = resolveName(from);
        String toPath = resolveName(to);
        Ignore.valueOf_string(fromPath);
        Ignore.valueOf_string(toPath);
        // renameTo returns false rather than throwing, so the result is checked.
        if (!new File(fromPath).renameTo(new File(toPath))) {
            throw FileException.withMessage(CharBuffer.join2(CharBuffer.join3("renameFile failed: ", fromPath, " -> "),
                    toPath));
        }
    }

    /**
     * Order matters. Separators are normalized, a relative name is prefixed with the internal
     * files directory, ${InternalFiles} or ${ExternalFiles} is replaced, other ${NAME} references
     * come from environment variables, and finally the path is canonicalized.
     */
    public static String resolveName(String name) {
        String _copy0_ = name;
        String _copy1_ = _copy0_.replace("/", File.separator);
        String _copy2_ = _copy1_;
        Context _copy3_ = AndroidSystem.getRequiredContext();
        // Only absolute names and names beginning with a placeholder have the two placeholders
        // substituted. Any other relative name is placed under getFilesDir instead.
        if (new File(_copy2_).isAbsolute() || _copy2_.startsWith("${InternalFiles}")
                || _copy2_.startsWith("${ExternalFiles}")) {
            int _copy4_ = _copy2_.indexOf("${InternalFiles}");
            if (_copy4_ != -1) {
                String _copy5_ = "${InternalFiles}";
                File _copy6_ = _copy3_.getFilesDir();
                File _copy7_ = _copy6_;
                String _copy8_ = _copy7_.getPath();
                _copy2_ = _copy2_.replace(_copy5_, _copy8_);
            } else {
                int _copy9_ = _copy2_.indexOf("${ExternalFiles}");
                if (_copy9_ != -1) {
                    // getExternalFilesDir returns null when external storage is unavailable. In
                    // that case the path is built by hand as external storage, then the package
                    // name, then files.
                    File _copy10_ = _copy3_.getExternalFilesDir(null);
                    File _copy11_ = _copy10_;
                    String _copy12_ = "${ExternalFiles}";
                    if (_copy11_ != null) {
                        String _copy15_ = _copy11_.getPath();
                        _copy2_ = _copy2_.replace(_copy12_, _copy15_);
                    } else {
                        File _copy16_ = Environment.getExternalStorageDirectory();
                        File _copy17_ = _copy16_;
                        String _copy18_ = _copy17_.getPath();
                        String _copy19_ = _copy3_.getPackageName();
                        String _copy20_ = _copy19_;
                        String _copy21_ = CharBuffer.join3(_copy18_, "/", _copy20_);
                        String _copy22_ = CharBuffer.join2(_copy21_, "/files");
                        _copy2_ = _copy2_.replace(_copy12_, _copy22_);
                    }
                }
            }
        } else {
            File _copy23_ = _copy3_.getFilesDir();
            File _copy24_ = _copy23_;
            _copy2_ = CharBuffer.join3(_copy24_.getPath(), "/", _copy2_);
        }
        // Expand ${NAME} references with environment variable values.
        int _copy25_ = 0;
        while (true) {
            int _copy26_ = _copy25_;
            int _copy27_ = _copy2_.indexOf("${", _copy26_);
            int _copy28_ = _copy27_;
            if (_copy27_ == -1) {
                break;
            }
            // After a known variable is substituted, scanning restarts at the same position, so a
            // value that itself contains ${...} is expanded too. An unknown name is skipped past
            // its "}", and an unterminated "${" advances the scan by one.
            _copy26_ = _copy28_ + 2;
            int _copy30_ = _copy2_.indexOf("}", _copy26_);
            int _copy31_ = _copy30_;
            if (_copy30_ != -1) {
                String _copy32_ = _copy2_.substring(_copy28_ + 2, _copy30_);
                String _copy33_ = _copy32_;
                String _copy34_ = System.getenv(_copy32_);
                String _copy35_ = _copy34_;
                if (_copy34_ != null) {
                    String _copy36_ = "${";
                    String _copy37_ = _copy33_;
                    String _copy38_ = "}";
                    String _copy39_ = CharBuffer.join3(_copy36_, _copy37_, _copy38_);
                    String _copy40_ = _copy35_;
                    _copy2_ = _copy2_.replace(_copy39_, _copy40_);
                    continue;
                } else {
                    _copy25_ = _copy31_ + 1;
                    continue;
                }
            }
            _copy25_++;
        }
        // Separators are normalized again because substituted values may contain "/".
        _copy2_ = _copy2_.replace("/", File.separator);
        try {
            File _copy41_ = new File(_copy2_);
            File _copy42_ = _copy41_;
            String _copy43_ = _copy42_.getCanonicalPath();
            String _copy44_ = _copy43_;
            _copy2_ = _copy44_;
        } catch (IOException _copy45_) {
            // If canonicalization fails, the uncanonicalized path is returned.
            Ignore.valueOf_any(_copy45_);
        }
        return _copy2_;
    }

    public static String unqualifiedName(String name) {
        String path = resolveName(name);
        int separator = IntMath.max(StringFunction.lastIndexOf(path, "/"), StringFunction.lastIndexOf(path, "\\"));
        // With no separator, the original unresolved name is returned, not the resolved one.
        if (separator == -1) {
            return name;
        }
        return StringFunction.substring(path, separator + 1);
    }

}

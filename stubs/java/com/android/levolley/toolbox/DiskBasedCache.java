// Stand-in for the repackaged Volley: a response cache of one file per URL in a folder.
package com.android.levolley.toolbox;

import com.android.levolley.Cache;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * There is no size cap or pruning here; Volley's DiskBasedCache evicts entries past a byte limit,
 * 5 MB by default.
 */
public class DiskBasedCache implements Cache {
    private final File root;

    public DiskBasedCache(File root) {
        this.root = root;
    }

    private File fileFor(String key) {
        // The file is named by the key's hash alone, so keys with equal hashCode share one file.
        return new File(root, Integer.toHexString(key.hashCode()));
    }

    @Override
    public synchronized Entry get(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            Entry entry = new Entry();
            entry.ttl = in.readLong();
            entry.headers = new HashMap<String, String>();
            for (int n = in.readInt(); n > 0; n--) {
                entry.headers.put(in.readUTF(), in.readUTF());
            }
            entry.data = new byte[in.readInt()];
            in.readFully(entry.data);
            return entry;
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        root.mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(fileFor(key)))) {
            out.writeLong(entry.ttl);
            out.writeInt(entry.headers.size());
            for (java.util.Map.Entry<String, String> h : entry.headers.entrySet()) {
                out.writeUTF(h.getKey());
                out.writeUTF(h.getValue());
            }
            out.writeInt(entry.data.length);
            out.write(entry.data);
        } catch (Exception e) {
            fileFor(key).delete();
        }
    }
}

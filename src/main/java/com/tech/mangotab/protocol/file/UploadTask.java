/*
 * Uploads one local file as a multipart POST. validate() rejects an empty URL or path or a missing
 * file; upload() then builds the body from text parameters plus the file part named updatefile,
 * sends it through requestStream, and parses the reply with the given parser. Progress flows from
 * the entity's output stream through UploadProgressListener into bytesSent, measured against the
 * file length.
 */
package com.tech.mangotab.protocol.file;

import android.content.Context;
import android.text.TextUtils;

import com.tech.mangotab.R;
import com.tech.mangotab.protocol.RequestParam;
import com.tech.mangotab.protocol.ResponseParser;
import com.tech.mangotab.util.CommonUtils;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class UploadTask extends HttpTask {

    private String url, filePath;

    private List params;

    /**
     * Built with this before the constructor body runs, so every entity built by upload() reports
     * into this task.
     */
    private WriteListener listener = new UploadProgressListener(this);

    public UploadTask(Context context, String url, String filePath, List params,
                      ResponseParser parser, Callback callback) {
        super(context);
        this.url = url;
        this.filePath = filePath;
        this.params = params;
        this.callback = callback;
        this.context = context;
        this.parser = parser;
    }

    private boolean fileExists() {
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * Every element must be a RequestParam or the cast throws ClassCastException; each becomes a
     * text part named by getName with value getValue.
     */
    private void addParams(ProgressMultipartEntity entity, List params)
            throws UnsupportedEncodingException {

        Iterator it = params.iterator();
        while (it.hasNext()) {
            RequestParam param = (RequestParam)it.next();
            entity.addPart(param.getName(), new StringBody(param.getValue()));
        }
    }

    @Override
    protected boolean validate() {
        boolean isValid = true;

        // An empty address and a missing file both report the same updatefile_not_exist message.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath)) {
            sendError(CommonUtils.getStringRes(context, R.string.updatefile_not_exist));
            isValid = false;
        } else if (!fileExists()) {
            sendError(CommonUtils.getStringRes(context, R.string.updatefile_not_exist));
            isValid = false;
        }

        return isValid;
    }

    @Override
    protected void doWork() {
        upload();
    }

    private void upload() {
        InputStream content = null;

        ProgressMultipartEntity entity = new ProgressMultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, listener);
        // Null params send only the file, as an empty list does.
        if (params != null) {
            try {
                addParams(entity, params);
            } catch (UnsupportedEncodingException e1) {
                // An encoding failure stops adding at that parameter; earlier parts stay and the
                // upload still proceeds.
                e1.printStackTrace();
            }
        }

        File f = new File(filePath);
        // File.length() returns 0 if the file disappeared after validation.
        totalBytes = f.length();
        entity.addPart("updatefile", new FileBody(f));

        HttpPost request = new HttpPost(url);

        request.setEntity(entity);

        content = requestStream(request);

        if (content == null) {
            sendError(CommonUtils.getStringRes(context, R.string.exception_network));
        } else {

            // With no parser, neither a result nor an error is posted.
            if (parser != null) {
                result = parser.parse(content);
                notifyResult();
            }
        }

    }
}

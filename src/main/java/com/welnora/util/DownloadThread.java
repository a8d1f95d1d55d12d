/*
 * Downloads the update APK on a background thread into the download folder on external storage,
 * reporting through UpdateManager's handler. Message 1 follows each read so the UI can show
 * owner.progress. Message 2 follows the end of the stream, and the handler then installs the file.
 * The loop stops early when CancelListener sets cancelDownload, and the flag is then reset.
 * Nothing is fetched unless storage is mounted; the progress dialog is dismissed after normal
 * completion or a caught IOException.
 */
package com.welnora.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadThread extends Thread {

    final UpdateManager owner;

    DownloadThread(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // downloadDir is set only inside this branch, and installApk reads it later.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String sdpath = Environment.getExternalStorageDirectory() + "/";
                owner.downloadDir = sdpath + "download";
                File apkFile = new File(owner.downloadDir, owner.apkName);
                // Rejects an apkName such as "../x.apk" whose canonical parent is not the download
                // directory, so the file cannot be written outside it.
                if (!isInDirectory(new File(owner.downloadDir), apkFile)) {
                    throw new IOException("Invalid file name: " + owner.apkName);
                }

                URL url = new URL(owner.downloadUrl);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                try {
                    conn.connect();
                    // getContentLength returns -1 when the server sends no length, and progress is
                    // then left unchanged.
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    try {

                        File file = new File(owner.downloadDir);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        FileOutputStream fos = new FileOutputStream(apkFile);
                        try {
                            int count = 0;
                            byte buf[] = new byte[1024];

                            do {
                                int numread = is.read(buf);
                                // read returns -1 at the end of the stream, so Math.max keeps
                                // count from shrinking.
                                count += Math.max(numread, 0);
                                if (length > 0) {
                                    // Example: 512,000 of 1,024,000 bytes gives 0.5 * 100 = 50.
                                    owner.progress = (int) (((float) count / length) * 100);
                                }
                                owner.handler.sendEmptyMessage(1);
                                // A read of 0 or -1 ends the loop, and message 2 makes the handler
                                // call installApk on its own thread.
                                if (numread <= 0) {
                                    owner.handler.sendEmptyMessage(2);
                                    break;
                                }
                                fos.write(buf, 0, numread);
                            } while (!owner.cancelDownload);
                            // Resetting the flag here, after both a normal end and a cancel, keeps
                            // a later download from stopping at once.
                            owner.cancelDownload = false;
                        } finally {
                            fos.close();
                        }
                    } finally {
                        is.close();
                    }
                } finally {
                    conn.disconnect();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        owner.progressDialog.dismiss();

    }

    /**
     * Both paths are made canonical, so ".." segments and symbolic links are resolved before the
     * file's parent is compared with the directory.
     */
    private static boolean isInDirectory(File dir, File file) throws IOException {
        File parent = file.getCanonicalFile().getParentFile();
        return parent != null && parent.equals(dir.getCanonicalFile());
    }

}

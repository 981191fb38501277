package com.google.firebase.ml.vision.text;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for Firebase ML Vision's on-device text recogniser (FirebaseVisionTextRecognizer): a working replacement that hands the image to Tesseract ({@code tesseract in.png
 * stdout}) on a background thread and completes the task with the text it reads, or with the
 * exception that stopped it.
 */
public class FirebaseVisionTextRecognizer {

  public FirebaseVisionTextRecognizer() {}

  /** Recognises the text in the image. */
  public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
    TaskCompletionSource<FirebaseVisionText> source = new TaskCompletionSource<>();
    new Thread(() -> {
      try {
        source.setResult(new FirebaseVisionText(recognise(image.getBitmap())));
      } catch (Exception e) {
        source.setException(e);
      }
    }, "text-recogniser").start();
    return source.getTask();
  }

  private static String recognise(Bitmap bitmap) throws IOException, InterruptedException {
    File png = File.createTempFile("ocr", ".png");
    File errors = File.createTempFile("ocr", ".log");
    try {
      try (OutputStream out = new FileOutputStream(png)) {
        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
          throw new IOException("Could not write the image");
        }
      }
      // A tesseract program must be on the PATH, where Firebase uses an on-device model; if none
      // can be started, the task fails with the IOException from start.
      Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout")
          .redirectError(ProcessBuilder.Redirect.to(errors))
          .start();
      ByteArrayOutputStream text = new ByteArrayOutputStream();
      try (InputStream in = process.getInputStream()) {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
          text.write(buffer, 0, n);
        }
      }
      if (process.waitFor() != 0) {
        throw new IOException("tesseract failed: "
            + new String(Files.readAllBytes(errors.toPath()), StandardCharsets.UTF_8).trim());
      }
      return new String(text.toByteArray(), StandardCharsets.UTF_8).trim();
    } finally {
      png.delete();
      errors.delete();
    }
  }
}

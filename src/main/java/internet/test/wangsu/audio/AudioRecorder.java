/*
 * Records microphone audio to a chosen file as AMR-NB in a 3GP container, and reports the
 * recorder's peak amplitude for level readings. Call setFile before startRecording; stopRecording
 * releases the recorder, and delete does that and also removes the file.
 */
package internet.test.wangsu.audio;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * 录音
 */
public class AudioRecorder {
	private MediaRecorder recorder;
	public File file;
	public boolean recording = false;

	/**
	 * Returns MediaRecorder's peak amplitude since the previous call, 0 if that query throws, and
	 * 5 when no recorder exists.
	 */
	public float getAmplitude() {
		if (recorder != null) {
			try {
				return recorder.getMaxAmplitude();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}

			return 0;
		} else {
			return 5;
		}
	}

	public void setFile(File f) {
		file = f;
	}

	/**
	 * Returns false without a file or when setup fails, leaving no recorder behind.
	 */
	public boolean startRecording() {
		if (file == null)
			return false;

		try {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(file.getAbsolutePath());
			recorder.prepare();
			recorder.start();
			recording = true;
			return true;
		} catch (IOException e) {
			// The half-built recorder is reset and released so a later start begins from scratch.
			recorder.reset();
			recorder.release();
			recorder = null;
			recording = false;
			e.printStackTrace();
		} catch (IllegalStateException e) {
			stopRecording();
			e.printStackTrace();
			recording = false;
		}

		return false;
	}

	public void stopRecording() {
		if (recorder != null) {
			// stop is called only after a successful start; in any other state MediaRecorder
			// throws.
			if (recording) {
				try {
					recorder.stop();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			recorder.release();
			recorder = null;
			recording = false;
		}
	}

	public void delete() {
		stopRecording();

		if (file != null) {
			file.delete();
			file = null;
		}
	}

}

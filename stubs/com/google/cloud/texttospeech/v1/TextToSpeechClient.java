/*
 * Stand-in for Google Cloud's TextToSpeechClient, whose servers and sign-in can't be reached here.
 * It is on the test class path only, before the real jar. It speaks the text with espeak-ng in the
 * voice's language and turns the WAV into MP3 with lame; the response is the real message class.
 */
package com.google.cloud.texttospeech.v1;

import com.google.protobuf.ByteString;

import java.io.IOException;

public class TextToSpeechClient {
	public static TextToSpeechClient create() {
		return new TextToSpeechClient();
	}

	/**
	 * Ignores audioConfig and always returns MP3; the real client honours its encoding.
	 */
	public SynthesizeSpeechResponse synthesizeSpeech(SynthesisInput input, VoiceSelectionParams voice, AudioConfig audioConfig) {
		try {
			Process process = new ProcessBuilder("sh", "-c", "espeak-ng -v \"$0\" --stdout \"$1\" | lame --quiet - -",
				voice.getLanguageCode().toLowerCase(), input.getText()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
			ByteString mp3 = ByteString.readFrom(process.getInputStream());
			if(process.waitFor() != 0)
				throw new IOException("espeak-ng | lame failed with exit code " + process.exitValue());
			return SynthesizeSpeechResponse.newBuilder().setAudioContent(mp3).build();
		} catch(Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	// Each call's processes have ended by its return, so nothing is left to release.
	public void close() {
	}
}

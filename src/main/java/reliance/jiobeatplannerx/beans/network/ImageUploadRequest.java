/*
 * Request for one image upload tied to a reportId, carrying the encoded image stream, a note, an
 * image type and a local file path.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class ImageUploadRequest extends DataCollector {

	/**
	 * imageNote, imageStream and reportId are public, so they can be set directly as well as
	 * through their setters. imageType and localImagePath can be reached only through their
	 * accessors.
	 */
	public String imageNote;
	public String imageStream;
	private int imageType;
	private String localImagePath;
	public int reportId;

	public String getImageNote() {
		return imageNote;
	}

	public String getImageStream() {
		return imageStream;
	}

	public int getImageType() {
		return this.imageType;
	}

	public String getLocalImagePath() {
		return this.localImagePath;
	}

	public int getReportId() {
		return reportId;
	}

	public void setImageNote(String imageNote) {
		this.imageNote = imageNote;
	}

	public void setImageStream(String imageStream) {
		this.imageStream = imageStream;
	}

	public void setImageType(int i) {
		this.imageType = i;
	}

	public void setLocalImagePath(String str) {
		this.localImagePath = str;
	}

	public void setReportId(int reportId) {
		this.reportId = reportId;
	}
}

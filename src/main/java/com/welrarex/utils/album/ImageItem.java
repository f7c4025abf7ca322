/*
 * Serializable holder for one album grid entry, with fields for drawable resource ids and for an
 * image file path and display name; AlbumScanner fills either the camera id or the path and name.
 */
package com.welrarex.utils.album;

import java.io.Serializable;

public class ImageItem implements Serializable{
	
	/**
	 * Fixed version id keeps serialized instances readable across builds while the field layout
	 * matches.
	 */
	private static final long serialVersionUID = -5809782578272943999L;
	private  int cameraPhoto;
	private  int addPhoto;
	private String OriginalPath;
	private String name;
	
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setCameraPhoto(int cameraPhoto) {
		this.cameraPhoto = cameraPhoto;
	}
	public void setAddPhoto(int addPhoto) {
		this.addPhoto = addPhoto;
	}
	public void setOriginalPath(String originalPath) {
		OriginalPath = originalPath;
	}
	public int getCameraPhoto() {
		return cameraPhoto;
	}
	public int getAddPhoto() {
		return addPhoto;
	}
	public String getOriginalPath() {
		return OriginalPath;
	}
	
	

	@Override
	public String toString() {
		// Leaves out name, so items that differ only by name print the same.
		return "ImageItem [cameraPhoto=" + cameraPhoto + ", addPhoto="
				+ addPhoto + ", OriginalPath=" + OriginalPath + "]";
	}
	
	

}

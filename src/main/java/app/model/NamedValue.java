/*
 * Mutable pair of a text and an integer, starting as an empty string and zero.
 */
package app.model;

public class NamedValue {
	
	String text="";
	int number=0;

	public String getText() {
		return text;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getNumber() {
		return number;
	}
}

/*
 * On each click, reads the test text from the owning printer screen and writes it to the owner's
 * socket output stream, encoded as bytes in the platform default charset.
 */
package com.brimevan.microproduccionlib.activities;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.res.IdResources;

/**
 * Writes the screen's test text to the connected printer's socket.
 */
class PrintClickListener implements View.OnClickListener {
  final ImpresoraTermica owner;

  PrintClickListener(ImpresoraTermica owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    try {
      TextView textoPrueba = (TextView) this.owner.findViewById(IdResources.textoPrueba);
      this.owner.socket.getOutputStream().write(textoPrueba.getText().toString().getBytes());
    } catch (Exception e) {
      // Any exception, including the one raised when no socket has been set yet, is only logged;
      // the user gets no message.
      Log.e("Tag", "Exe ", e);
    }
  }
}

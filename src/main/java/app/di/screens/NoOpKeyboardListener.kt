/*
 * Keyboard callbacks with empty bodies, used where no reaction is needed.
 */
package app.di.screens

import com.sytevel.richtexteditor.IShowKeyboard

class NoOpKeyboardListener : IShowKeyboard {
    override fun hideStyleFragment() {}
    override fun showKeyboard() {}
}

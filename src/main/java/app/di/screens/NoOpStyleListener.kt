/*
 * Style and list callbacks with empty bodies, so an editor that needs an IBackStackStyleListener
 * can run while every list, selection, style and check-mark event is ignored.
 */
package app.di.screens

import com.sytevel.richtexteditor.IBackStackStyleListener

class NoOpStyleListener : IBackStackStyleListener {
    override fun applyListSpan(start: Int, end: Int) {}
    override fun newSelectionListSpan(start: Int, end: Int) {}
    override fun changeStyleEvent(start: Int, end: Int) {}
    override fun startListGroup(start: Int, end: Int) {}
    override fun stopListGroup() {}
    override fun checkCheckMark(start: Int, end: Int) {}
}

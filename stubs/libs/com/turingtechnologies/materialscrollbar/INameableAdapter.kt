// Stand-in for Material Scroll Bar (com.turingtechnologies.materialscrollbar), which no registry
// here serves: only the members this app calls.
package com.turingtechnologies.materialscrollbar

/** An adapter that names its items by a letter, shown by [DragScrollBar] while it is dragged. */
interface INameableAdapter {
    fun getCharacterForElement(element: Int): Char?
}

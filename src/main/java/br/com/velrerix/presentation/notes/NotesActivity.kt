/*
 * Declares an empty activity that other screens can start by its class.
 */
package br.com.velrerix.presentation.notes

class NotesActivity : android.app.Activity()

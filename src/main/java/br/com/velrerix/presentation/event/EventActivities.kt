/*
 * Declares two empty activities that other screens can start by class.
 */
package br.com.velrerix.presentation.event

class DiaryActivity : android.app.Activity()
class EnrollmentEventListActivity : android.app.Activity()

package f

/** The copied code's name for androidx's AlertDialog. */
typealias e_2 = androidx.appcompat.app.AlertDialog

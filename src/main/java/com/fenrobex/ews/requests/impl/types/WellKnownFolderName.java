package com.fenrobex.ews.requests.impl.types;

public enum WellKnownFolderName {

	Inbox, Notes, Tasks, Contacts, ToDoSearch;

	@Override
	public String toString() {
		switch (this) {
		case Inbox:
			return "inbox";
		case Notes:
			return "notes";
		case Tasks:
			return "tasks";
		case Contacts:
			return "contacts";
		case ToDoSearch:
			return "todosearch";
		}

		// Reached only if a constant is added without a matching case above.
		throw new IllegalArgumentException("Unknown WellKnownFolderName value");
	}

}

package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.EmptyListException;
import com.sap.client.odata.v4.core.NotUniqueException;

import java.util.List;

public abstract class Single {
	/**
	 * Returns the unique value for a list with one value.
	 * @return the only value in the list.
	 * @see #optional(List)
	 * @throws DataServiceException if the list is empty or has multiple elements.
	 */
	public static <T> T required(List<T> source) {
		int count = source.size();
		// An empty list throws, wrapped as EmptyListException.
		if (count == 0) {
			throw DataServiceException.withCause(new EmptyListException());
		}
		// Two or more elements throw, wrapped as NotUniqueException.
		if (count != 1) {
			throw DataServiceException.withCause(new NotUniqueException());
		}
		return source.get(0);
	}

	/**
	 * Returns the unique value for a list with up to one value.
	 * @return the only value in the list or <code>null</code> if it is empty.
	 * @throws DataServiceException if the list has multiple elements.
	 * @see #required(List)
	 */
	public static <T> T optional(List<T> source) {
		int count = source.size();
		if (count == 0) {
			// An empty list gives null, so a list holding one null element returns the same null.
			return null;
		}
		if (count != 1) {
			throw DataServiceException.withCause(new NotUniqueException());
		}
		return source.get(0);
	}
} // class Single

package com.jalvetro.myjobcard.types.attachment;

/**
 * The link of a document to the object it is attached to (an order, notification, equipment or functional
 * location). The attachment screens keep the selected one; the documents themselves are WorkOrderAttachment.
 */
public class Connection {
}

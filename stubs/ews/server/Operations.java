/*
 * Builds the SOAP answer to one EWS operation element from an in-memory Mailbox. answer records
 * the operation name, starts a new response document with a version header, and then, while
 * holding the Mailbox lock, hands the request to the handler for that operation. Each handler adds
 * one response message for each requested item, folder or attachment through success or error.
 * Those helpers rely on the messages element and op that answer sets first. An unknown operation,
 * a missing required element or an unsupported restriction raises Fault instead of adding an error
 * message.
 */
package ews.server;

// Stand-in for the SOAP operations of an Exchange server (EWS): reads one request body and
// answers it from the Mailbox, with the response messages EWS defines for each operation.

import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class Operations {

    static final String S = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String M = "http://schemas.microsoft.com/exchange/services/2006/messages";
    static final String T = Mailbox.T;

    /** A request the server cannot take, answered with a SOAP fault. */
    static final class Fault extends Exception {
        Fault(String message) {
            super(message);
        }
    }

    private final Mailbox box;
    private Document out;
    private Element messages;
    private String op;

    Operations(Mailbox box) {
        this.box = box;
    }

    /** The answer to one operation element of a request body. */
    Document answer(Element request) throws Fault {
        op = request.getLocalName();
        out = newDocument();
        Element envelope = out.createElementNS(S, "s:Envelope");
        out.appendChild(envelope);
        envelope.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:m", M);
        envelope.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:t", T);
        // These header values are fixed here for every request, while a real Exchange server
        // reports its own build.
        Element version = add(add(envelope, S, "s:Header"), T, "t:ServerVersionInfo");
        version.setAttribute("MajorVersion", "15");
        version.setAttribute("MinorVersion", "1");
        version.setAttribute("MajorBuildNumber", "2507");
        version.setAttribute("MinorBuildNumber", "0");
        version.setAttribute("Version", "V2017_07_11");
        Element response = add(add(envelope, S, "s:Body"), M, "m:" + op + "Response");
        messages = add(response, M, "m:ResponseMessages");
        synchronized (box) {
            switch (op) {
                case "CreateItem": createItem(request); break;
                case "GetItem": getItem(request); break;
                case "UpdateItem": updateItem(request); break;
                case "DeleteItem": deleteItem(request); break;
                case "FindItem": findItem(request); break;
                case "SyncFolderItems": syncFolderItems(request); break;
                case "CreateFolder": createFolder(request); break;
                case "GetFolder": getFolder(request); break;
                case "UpdateFolder": updateFolder(request); break;
                case "DeleteFolder": deleteFolder(request); break;
                case "FindFolder": findFolder(request); break;
                case "SyncFolderHierarchy": syncFolderHierarchy(request); break;
                case "CreateAttachment": createAttachment(request); break;
                case "GetAttachment": getAttachment(request); break;
                case "DeleteAttachment": deleteAttachment(request); break;
                case "ResolveNames": resolveNames(request); break;
                default: throw new Fault("The request is invalid: " + op);
            }
        }
        return out;
    }

    // ---- items

    private void createItem(Element request) throws Fault {
        String disposition = attr(request, "MessageDisposition", "SaveOnly");
        Mailbox.Folder target = folderRef(child(request, "SavedItemFolderId"));
        if (child(request, "SavedItemFolderId") != null && target == null) {
            error("ErrorFolderNotFound", "The specified folder could not be found in the store.");
            return;
        }
        for (Element given : children(need(request, "Items"))) {
            String kind = given.getLocalName();
            boolean send = !"SaveOnly".equals(disposition) && "Message".equals(kind);
            List<String> recipients = new ArrayList<>();
            for (String list : new String[]{"ToRecipients", "CcRecipients", "BccRecipients"}) {
                Element mailboxes = child(given, list);
                for (Element mailbox : mailboxes == null ? List.<Element>of() : children(mailboxes)) {
                    recipients.add(text(child(mailbox, "EmailAddress")));
                }
            }
            if (send && recipients.isEmpty()) {
                error("ErrorInvalidRecipients", "At least one recipient isn't valid.");
                continue;
            }
            Mailbox.Folder folder = target != null ? target : box.folder(defaultFolder(kind, given, disposition), true);
            Mailbox.Item item = box.newItem(folder.id, kind);
            fill(item, given);
            if (send) {
                item.sentAt = Instant.now();
                for (String address : recipients) deliver(item, address);
                if ("SendOnly".equals(disposition)) box.delete(item);
                add(success(), M, "m:Items");
            } else {
                itemId(add(add(success(), M, "m:Items"), T, "t:" + kind), item);
            }
        }
    }

    private static String defaultFolder(String kind, Element given, String disposition) {
        if ("Task".equals(kind)) return "tasks";
        if ("Message".equals(kind)) return "SaveOnly".equals(disposition) ? "drafts" : "sentitems";
        return "IPM.StickyNote".equals(text(child(given, "ItemClass"))) ? "notes" : "drafts";
    }

    /** A sent message reaches the inbox when it is addressed to this mailbox, and the outbox otherwise. */
    private void deliver(Mailbox.Item message, String address) {
        if (!box.email.equalsIgnoreCase(address)) {
            // Mail for any other address is only appended to the Mailbox outbox list here; a real
            // server would pass it on for delivery.
            box.outbox.add(message);
            return;
        }
        Mailbox.Item received = box.newItem(box.folder("inbox", true).id, message.kind);
        for (Map.Entry<String, Element> field : message.fields.entrySet()) {
            received.fields.put(field.getKey(), (Element) field.getValue().cloneNode(true));
        }
        for (Map.Entry<String, Element> prop : message.ext.entrySet()) {
            received.ext.put(prop.getKey(), (Element) prop.getValue().cloneNode(true));
        }
        received.sentAt = message.sentAt;
    }

    /** Stores the fields of a given item element: its typed fields by name and its extended properties. */
    private void fill(Mailbox.Item item, Element given) {
        for (Element field : children(given)) {
            if ("ItemId".equals(field.getLocalName())) continue;
            set(item, field);
        }
        defaultField(item, "ItemClass", "Task".equals(item.kind) ? "IPM.Task" : "Message".equals(item.kind) ? "IPM.Note" : "IPM.Item");
        defaultField(item, "Importance", "Normal");
        if ("Task".equals(item.kind)) defaultField(item, "Status", "NotStarted");
    }

    private void defaultField(Mailbox.Item item, String name, String value) {
        if (!item.fields.containsKey(name)) {
            Element e = box.store.createElementNS(T, "t:" + name);
            e.setTextContent(value);
            item.fields.put(name, e);
        }
    }

    private void set(Mailbox.Item item, Element field) {
        Element copy = (Element) box.store.importNode(field, true);
        if ("ExtendedProperty".equals(copy.getLocalName())) {
            Element uri = child(copy, "ExtendedFieldURI");
            if ("SystemTime".equals(uri.getAttribute("PropertyType"))) Mailbox.normalizeDateTime(child(copy, "Value"));
            item.ext.put(Mailbox.key(uri), copy);
        } else {
            Mailbox.normalizeDateTime(copy);
            item.fields.put(copy.getLocalName(), copy);
        }
    }

    private void getItem(Element request) throws Fault {
        // Only BaseShape and AdditionalProperties of the shape are read. BodyType is ignored, so
        // the stored Body comes back as it was saved, while EWS converts the body to the text or
        // HTML type the shape asks for.
        Element shape = need(request, "ItemShape");
        for (Element id : children(need(request, "ItemIds"))) {
            Mailbox.Item item = box.item(id.getAttribute("Id"));
            if (item == null) {
                itemNotFound();
                continue;
            }
            writeItem(add(success(), M, "m:Items"), item, shape, true);
        }
    }

    private void updateItem(Element request) throws Fault {
        boolean overwrite = "AlwaysOverwrite".equals(attr(request, "ConflictResolution", "AutoResolve"));
        for (Element change : children(need(request, "ItemChanges"))) {
            Element id = need(change, "ItemId");
            Mailbox.Item item = box.item(id.getAttribute("Id"));
            if (item == null) {
                itemNotFound();
                continue;
            }
            if (!overwrite && !id.getAttribute("ChangeKey").isEmpty() && !id.getAttribute("ChangeKey").equals(item.changeKey())) {
                error("ErrorIrresolvableConflict", "The send or update operation could not be performed because the change key passed in the request does not match the current change key for the item.");
                continue;
            }
            for (Element update : children(need(change, "Updates"))) {
                Element uri = children(update).get(0);
                boolean extended = "ExtendedFieldURI".equals(uri.getLocalName());
                String name = extended ? Mailbox.key(uri) : fieldName(uri);
                if ("DeleteItemField".equals(update.getLocalName())) {
                    (extended ? item.ext : item.fields).remove(name);
                    continue;
                }
                Element value = child(children(update).get(1), extended ? "ExtendedProperty" : name);
                if (value == null) throw new Fault("The request failed schema validation: no value for " + name);
                set(item, value);
            }
            box.touch(item);
            Element message = success();
            itemId(add(add(message, M, "m:Items"), T, "t:" + item.kind), item);
            add(add(message, M, "m:ConflictResults"), T, "t:Count").setTextContent("0");
        }
    }

    private void deleteItem(Element request) throws Fault {
        // every DeleteType removes the item for good here; nothing is moved to Deleted Items
        for (Element id : children(need(request, "ItemIds"))) {
            Mailbox.Item item = box.item(id.getAttribute("Id"));
            if (item == null) {
                itemNotFound();
                continue;
            }
            box.delete(item);
            success();
        }
    }

    /**
     * The Traversal attribute and any SortOrder are ignored here, so matches come back in the
     * order itemsIn yields them; EWS honours both.
     */
    private void findItem(Element request) throws Fault {
        Element shape = need(request, "ItemShape");
        Element view = child(request, "IndexedPageItemView");
        int offset = view == null ? 0 : Integer.parseInt(attr(view, "Offset", "0"));
        int max = view == null ? Integer.MAX_VALUE : Integer.parseInt(attr(view, "MaxEntriesReturned", String.valueOf(Integer.MAX_VALUE)));
        Element restriction = child(request, "Restriction");
        for (Element ref : children(need(request, "ParentFolderIds"))) {
            Mailbox.Folder folder = folderRef(ref);
            if (folder == null) {
                error("ErrorFolderNotFound", "The specified folder could not be found in the store.");
                continue;
            }
            List<Mailbox.Item> found = new ArrayList<>();
            for (Mailbox.Item item : box.itemsIn(folder)) {
                if (restriction == null || all(item, restriction)) found.add(item);
            }
            int end = (int) Math.min(found.size(), (long) offset + max);
            Element root = add(success(), M, "m:RootFolder");
            root.setAttribute("IndexedPagingOffset", String.valueOf(end));
            root.setAttribute("TotalItemsInView", String.valueOf(found.size()));
            root.setAttribute("IncludesLastItemInRange", String.valueOf(end >= found.size()));
            Element list = add(root, T, "t:Items");
            for (Mailbox.Item item : found.subList(Math.min(offset, end), end)) writeItem(list, item, shape, false);
        }
    }

    private void syncFolderItems(Element request) throws Fault {
        Mailbox.Folder folder = folderRef(need(request, "SyncFolderId"));
        if (folder == null) {
            itemNotFound();
            return;
        }
        long since = Mailbox.syncPoint(text(child(request, "SyncState")), folder.id);
        if (since < 0) {
            error("ErrorInvalidSyncStateData", "Synchronization state data is corrupt or otherwise invalid.");
            return;
        }
        List<String> ignored = new ArrayList<>();
        for (Element id : child(request, "Ignore") == null ? List.<Element>of() : children(child(request, "Ignore"))) {
            ignored.add(id.getAttribute("Id"));
        }
        int max = Integer.parseInt(text(need(request, "MaxChangesReturned")).trim());
        List<Mailbox.Change<Mailbox.Item>> changes = box.itemChanges(folder, since, ignored);
        boolean last = changes.size() <= max;
        if (!last) changes = changes.subList(0, max);
        Element message = success();
        long state = last ? box.now() : changes.get(changes.size() - 1).at;
        add(message, M, "m:SyncState").setTextContent(Mailbox.syncState(folder.id, state));
        add(message, M, "m:IncludesLastItemInRange").setTextContent(String.valueOf(last));
        Element list = add(message, M, "m:Changes");
        for (Mailbox.Change<Mailbox.Item> change : changes) {
            Element entry = add(list, T, "t:" + change.kind);
            itemId("Delete".equals(change.kind) ? entry : add(entry, T, "t:" + change.what.kind), change.what);
        }
    }

    private void writeItem(Element parent, Mailbox.Item item, Element shape, boolean full) {
        Element e = add(parent, T, "t:" + item.kind);
        itemId(e, item);
        if (!"IdOnly".equals(text(child(shape, "BaseShape")))) {
            Mailbox.Folder folder = box.folders.get(item.folderId);
            id(e, "t:ParentFolderId", folder.id, folder.changeKey());
            for (Element field : item.fields.values()) {
                if (full || !"Body".equals(field.getLocalName())) e.appendChild(out.importNode(field, true));
            }
            add(e, T, "t:DateTimeCreated").setTextContent(dateTime(item.createdAt));
            if (item.sentAt != null) add(e, T, "t:DateTimeSent").setTextContent(dateTime(item.sentAt));
            add(e, T, "t:LastModifiedTime").setTextContent(dateTime(item.modifiedAt));
            add(e, T, "t:HasAttachments").setTextContent(String.valueOf(!item.attachments.isEmpty()));
            if (full && !item.attachments.isEmpty()) {
                Element list = add(e, T, "t:Attachments");
                for (Mailbox.Attachment a : item.attachments) describe(add(list, T, "t:FileAttachment"), a, item);
            }
            Element rights = add(e, T, "t:EffectiveRights");
            for (String right : new String[]{"CreateAssociated", "CreateContents", "CreateHierarchy", "Delete", "Modify", "Read"}) {
                // Every right is reported as true for every item in this stub, whereas EWS reports
                // the caller's actual rights.
                add(rights, T, "t:" + right).setTextContent("true");
            }
        }
        Element more = child(shape, "AdditionalProperties");
        for (Element uri : more == null ? List.<Element>of() : children(more)) {
            boolean extended = "ExtendedFieldURI".equals(uri.getLocalName());
            Element value = extended ? item.ext.get(Mailbox.key(uri)) : item.fields.get(fieldName(uri));
            if (value != null && (extended || child(e, value.getLocalName()) == null)) e.appendChild(out.importNode(value, true));
        }
    }

    private static void itemId(Element parent, Mailbox.Item item) {
        id(parent, "t:ItemId", item.id, item.changeKey());
    }

    private static Element id(Element parent, String name, String id, String changeKey) {
        Element e = add(parent, T, name);
        e.setAttribute("Id", id);
        e.setAttribute("ChangeKey", changeKey);
        return e;
    }

    /** Evaluates a restriction: all of its expressions must hold. */
    private boolean all(Mailbox.Item item, Element expressions) throws Fault {
        for (Element e : children(expressions)) {
            if (!holds(item, e)) return false;
        }
        return true;
    }

    private boolean holds(Mailbox.Item item, Element e) throws Fault {
        List<Element> parts = children(e);
        switch (e.getLocalName()) {
            case "And": return all(item, e);
            case "Or":
                for (Element p : parts) if (holds(item, p)) return true;
                return false;
            case "Not": return !holds(item, parts.get(0));
            case "Exists": return value(item, parts.get(0)) != null;
            case "Contains": {
                String value = value(item, parts.get(0));
                String wanted = need(e, "Constant").getAttribute("Value");
                if (value == null) return false;
                if (attr(e, "ContainmentComparison", "Exact").startsWith("IgnoreCase")) {
                    value = value.toLowerCase(Locale.ROOT);
                    wanted = wanted.toLowerCase(Locale.ROOT);
                }
                String mode = attr(e, "ContainmentMode", "FullString");
                return "Substring".equals(mode) ? value.contains(wanted)
                        : "Prefixed".equals(mode) ? value.startsWith(wanted) : value.equals(wanted);
            }
            case "IsEqualTo": case "IsNotEqualTo": case "IsGreaterThan": case "IsGreaterThanOrEqualTo":
            case "IsLessThan": case "IsLessThanOrEqualTo": {
                String value = value(item, parts.get(0));
                Element other = children(parts.get(1)).get(0);
                String wanted = "Constant".equals(other.getLocalName()) ? other.getAttribute("Value") : value(item, other);
                if (value == null || wanted == null) return "IsNotEqualTo".equals(e.getLocalName()) && value != wanted;
                int order;
                try {
                    order = Double.compare(Double.parseDouble(value), Double.parseDouble(wanted));
                } catch (NumberFormatException notNumbers) {
                    order = value.compareTo(wanted);
                }
                switch (e.getLocalName()) {
                    case "IsEqualTo": return order == 0;
                    case "IsNotEqualTo": return order != 0;
                    case "IsGreaterThan": return order > 0;
                    case "IsGreaterThanOrEqualTo": return order >= 0;
                    case "IsLessThan": return order < 0;
                    default: return order <= 0;
                }
            }
            // Restriction elements other than those handled above, such as Excludes, end the whole
            // request with a fault here, while EWS evaluates them.
            default: throw new Fault("The restriction is not supported: " + e.getLocalName());
        }
    }

    private static String value(Mailbox.Item item, Element uri) {
        Element e = "ExtendedFieldURI".equals(uri.getLocalName())
                ? item.ext.get(Mailbox.key(uri)) : item.fields.get(fieldName(uri));
        if (e == null) return null;
        return "ExtendedProperty".equals(e.getLocalName()) ? text(child(e, "Value")) : e.getTextContent();
    }

    // ---- folders

    private void createFolder(Element request) throws Fault {
        Mailbox.Folder parent = folderRef(need(request, "ParentFolderId"));
        if (parent == null) {
            error("ErrorParentFolderNotFound", "Parent folder not found with ID.");
            return;
        }
        for (Element given : children(need(request, "Folders"))) {
            String name = text(child(given, "DisplayName"));
            String folderClass = text(child(given, "FolderClass"));
            boolean taken = false;
            for (Mailbox.Folder sibling : box.subfolders(parent, false)) taken |= sibling.name.equalsIgnoreCase(name);
            if (taken) {
                error("ErrorFolderExists", "A folder with the specified name already exists.");
                continue;
            }
            Mailbox.Folder folder = box.newFolder(parent.id, name,
                    folderClass != null ? folderClass : "TasksFolder".equals(given.getLocalName()) ? "IPF.Task" : "IPF.Note");
            folderId(add(add(success(), M, "m:Folders"), T, "t:" + element(folder)), folder);
        }
    }

    private void getFolder(Element request) throws Fault {
        Element shape = need(request, "FolderShape");
        for (Element ref : children(need(request, "FolderIds"))) {
            Element owner = child(ref, "Mailbox");
            if (owner != null && !box.email.equalsIgnoreCase(text(child(owner, "EmailAddress")))) {
                error("ErrorNonExistentMailbox", "No mailbox with such guid.");
                continue;
            }
            Mailbox.Folder folder = folderRef(ref);
            if (folder == null) {
                if ("DistinguishedFolderId".equals(ref.getLocalName())) error("ErrorFolderNotFound", "The specified folder could not be found in the store.");
                else itemNotFound();
                continue;
            }
            writeFolder(add(success(), M, "m:Folders"), folder, shape);
        }
    }

    private void updateFolder(Element request) throws Fault {
        for (Element change : children(need(request, "FolderChanges"))) {
            Mailbox.Folder folder = folderRef(children(change).get(0));
            if (folder == null) {
                itemNotFound();
                continue;
            }
            for (Element update : children(need(change, "Updates"))) {
                Element uri = children(update).get(0);
                boolean extended = "ExtendedFieldURI".equals(uri.getLocalName());
                boolean delete = "DeleteFolderField".equals(update.getLocalName());
                Element given = delete ? null : children(update).get(1);
                if (extended) {
                    if (delete) folder.ext.remove(Mailbox.key(uri));
                    else folder.ext.put(Mailbox.key(uri), (Element) box.store.importNode(need(given, "ExtendedProperty"), true));
                } else if ("PermissionSet".equals(fieldName(uri))) {
                    folder.permissions.clear();
                    Element set = delete ? null : need(need(given, "PermissionSet"), "Permissions");
                    for (Element p : set == null ? List.<Element>of() : children(set)) {
                        folder.permissions.add((Element) box.store.importNode(p, true));
                    }
                } else if ("DisplayName".equals(fieldName(uri)) && !delete) {
                    folder.name = text(need(given, "DisplayName"));
                } else {
                    throw new Fault("The folder property cannot be updated: " + fieldName(uri));
                }
            }
            folder.changed = box.tick();
            folderId(add(add(success(), M, "m:Folders"), T, "t:" + element(folder)), folder);
        }
    }

    private void deleteFolder(Element request) throws Fault {
        for (Element ref : children(need(request, "FolderIds"))) {
            Mailbox.Folder folder = folderRef(ref);
            if (folder == null) {
                itemNotFound();
            } else if (folder.distinguished != null) {
                error("ErrorDeleteDistinguishedFolder", "Distinguished folders cannot be deleted.");
            } else {
                box.delete(folder);
                success();
            }
        }
    }

    /**
     * Any paging view or Restriction in the request is ignored, so every subfolder found is
     * returned in one response and IncludesLastItemInRange is always true, unlike EWS, which pages
     * and filters FindFolder results.
     */
    private void findFolder(Element request) throws Fault {
        boolean deep = "Deep".equals(attr(request, "Traversal", "Shallow"));
        Element shape = need(request, "FolderShape");
        for (Element ref : children(need(request, "ParentFolderIds"))) {
            Mailbox.Folder parent = folderRef(ref);
            if (parent == null) {
                error("ErrorFolderNotFound", "The specified folder could not be found in the store.");
                continue;
            }
            List<Mailbox.Folder> found = box.subfolders(parent, deep);
            Element root = add(success(), M, "m:RootFolder");
            root.setAttribute("TotalItemsInView", String.valueOf(found.size()));
            root.setAttribute("IncludesLastItemInRange", "true");
            Element list = add(root, T, "t:Folders");
            for (Mailbox.Folder folder : found) writeFolder(list, folder, shape);
        }
    }

    private void syncFolderHierarchy(Element request) throws Fault {
        Element ref = child(request, "SyncFolderId");
        Mailbox.Folder root = ref == null ? box.folder("root", true) : folderRef(children(ref).get(0));
        if (root == null) {
            error("ErrorFolderNotFound", "The specified folder could not be found in the store.");
            return;
        }
        long since = Mailbox.syncPoint(text(child(request, "SyncState")), root.id);
        if (since < 0) {
            error("ErrorInvalidSyncStateData", "Synchronization state data is corrupt or otherwise invalid.");
            return;
        }
        Element message = success();
        add(message, M, "m:SyncState").setTextContent(Mailbox.syncState(root.id, box.now()));
        add(message, M, "m:IncludesLastFolderInRange").setTextContent("true");
        Element list = add(message, M, "m:Changes");
        for (Mailbox.Change<Mailbox.Folder> change : box.folderChanges(root, since)) {
            Element entry = add(list, T, "t:" + change.kind);
            if ("Delete".equals(change.kind)) folderId(entry, change.what);
            else writeFolder(entry, change.what, need(request, "FolderShape"));
        }
    }

    private void writeFolder(Element parent, Mailbox.Folder folder, Element shape) {
        Element e = add(parent, T, "t:" + element(folder));
        folderId(e, folder);
        if (!"IdOnly".equals(text(child(shape, "BaseShape")))) {
            Mailbox.Folder up = box.folders.get(folder.parentId);
            if (up != null) id(e, "t:ParentFolderId", up.id, up.changeKey());
            if (folder.folderClass != null) add(e, T, "t:FolderClass").setTextContent(folder.folderClass);
            add(e, T, "t:DisplayName").setTextContent(folder.name);
            add(e, T, "t:TotalCount").setTextContent(String.valueOf(box.itemsIn(folder).size()));
            add(e, T, "t:ChildFolderCount").setTextContent(String.valueOf(box.subfolders(folder, false).size()));
            // UnreadCount is always 0 in this stub, where EWS counts the folder's unread items.
            add(e, T, "t:UnreadCount").setTextContent("0");
        }
        Element more = child(shape, "AdditionalProperties");
        for (Element uri : more == null ? List.<Element>of() : children(more)) {
            if ("ExtendedFieldURI".equals(uri.getLocalName())) {
                Element value = folder.ext.get(Mailbox.key(uri));
                if (value != null) e.appendChild(out.importNode(value, true));
            } else if ("PermissionSet".equals(fieldName(uri))) {
                Element list = add(add(e, T, "t:PermissionSet"), T, "t:Permissions");
                if (folder.permissions.isEmpty()) {
                    for (String user : new String[]{"Default", "Anonymous"}) {
                        Element p = add(list, T, "t:Permission");
                        add(add(p, T, "t:UserId"), T, "t:DistinguishedUser").setTextContent(user);
                        add(p, T, "t:PermissionLevel").setTextContent("None");
                    }
                }
                for (Element p : folder.permissions) list.appendChild(out.importNode(p, true));
            }
        }
    }

    private static String element(Mailbox.Folder folder) {
        return folder.folderClass != null && folder.folderClass.startsWith("IPF.Task") ? "TasksFolder" : "Folder";
    }

    private static void folderId(Element parent, Mailbox.Folder folder) {
        id(parent, "t:FolderId", folder.id, folder.changeKey());
    }

    /** The live folder a FolderId or DistinguishedFolderId element (or an element holding one) names. */
    private Mailbox.Folder folderRef(Element ref) {
        if (ref == null) return null;
        if (!"FolderId".equals(ref.getLocalName()) && !"DistinguishedFolderId".equals(ref.getLocalName())) {
            return children(ref).isEmpty() ? null : folderRef(children(ref).get(0));
        }
        return box.folder(ref.getAttribute("Id"), "DistinguishedFolderId".equals(ref.getLocalName()));
    }

    // ---- attachments

    private void createAttachment(Element request) throws Fault {
        Mailbox.Item item = box.item(need(request, "ParentItemId").getAttribute("Id"));
        if (item == null) {
            itemNotFound();
            return;
        }
        // Each given attachment is stored as a file attachment and needs a Content child. An
        // ItemAttachment therefore fails the whole request with a fault here, while EWS accepts
        // item attachments.
        for (Element given : children(need(request, "Attachments"))) {
            Mailbox.Attachment a = new Mailbox.Attachment();
            a.id = Mailbox.newId();
            a.name = text(child(given, "Name"));
            a.contentType = text(child(given, "ContentType"));
            a.contentId = text(child(given, "ContentId"));
            a.content = Base64.getMimeDecoder().decode(text(need(given, "Content")).trim());
            item.attachments.add(a);
            box.touch(item);
            Element id = add(add(add(success(), M, "m:Attachments"), T, "t:FileAttachment"), T, "t:AttachmentId");
            id.setAttribute("Id", a.id);
            id.setAttribute("RootItemId", item.id);
            id.setAttribute("RootItemChangeKey", item.changeKey());
        }
    }

    private void getAttachment(Element request) throws Fault {
        for (Element ref : children(need(request, "AttachmentIds"))) {
            Mailbox.Item[] owner = new Mailbox.Item[1];
            Mailbox.Attachment a = box.attachment(ref.getAttribute("Id"), owner);
            if (a == null) {
                itemNotFound();
                continue;
            }
            Element e = add(add(success(), M, "m:Attachments"), T, "t:FileAttachment");
            describe(e, a, owner[0]);
            add(e, T, "t:Content").setTextContent(Base64.getEncoder().encodeToString(a.content));
        }
    }

    private static void describe(Element e, Mailbox.Attachment a, Mailbox.Item item) {
        Element id = add(e, T, "t:AttachmentId");
        id.setAttribute("Id", a.id);
        id.setAttribute("RootItemId", item.id);
        id.setAttribute("RootItemChangeKey", item.changeKey());
        if (a.name != null) add(e, T, "t:Name").setTextContent(a.name);
        if (a.contentType != null) add(e, T, "t:ContentType").setTextContent(a.contentType);
        if (a.contentId != null) add(e, T, "t:ContentId").setTextContent(a.contentId);
        add(e, T, "t:Size").setTextContent(String.valueOf(a.content.length));
    }

    private void deleteAttachment(Element request) throws Fault {
        for (Element ref : children(need(request, "AttachmentIds"))) {
            Mailbox.Item[] owner = new Mailbox.Item[1];
            Mailbox.Attachment a = box.attachment(ref.getAttribute("Id"), owner);
            if (a == null) {
                itemNotFound();
                continue;
            }
            owner[0].attachments.remove(a);
            box.touch(owner[0]);
            Element root = add(success(), M, "m:RootItemId");
            root.setAttribute("RootItemId", owner[0].id);
            root.setAttribute("RootItemChangeKey", owner[0].changeKey());
        }
    }

    // ---- names

    private void resolveNames(Element request) throws Fault {
        String entry = text(need(request, "UnresolvedEntry")).trim();
        String wanted = entry.toLowerCase(Locale.ROOT).replaceFirst("^smtp:", "");
        List<Map.Entry<String, String>> found = new ArrayList<>();
        for (Map.Entry<String, String> person : box.directory.entrySet()) {
            boolean match = person.getKey().toLowerCase(Locale.ROOT).startsWith(wanted);
            for (String word : person.getValue().toLowerCase(Locale.ROOT).split("\\s+")) match |= word.startsWith(wanted);
            if (match) found.add(person);
        }
        if (found.isEmpty()) {
            error("ErrorNameResolutionNoResults", "No results were found.");
            return;
        }
        Element message = found.size() == 1 ? success()
                : message("Warning", "ErrorNameResolutionMultipleResults", "Multiple results were found.");
        Element set = add(message, M, "m:ResolutionSet");
        set.setAttribute("TotalItemsInView", String.valueOf(found.size()));
        set.setAttribute("IncludesLastItemInRange", "true");
        for (Map.Entry<String, String> person : found) {
            Element mailbox = add(add(set, T, "t:Resolution"), T, "t:Mailbox");
            add(mailbox, T, "t:Name").setTextContent(person.getValue());
            add(mailbox, T, "t:EmailAddress").setTextContent(person.getKey());
            add(mailbox, T, "t:RoutingType").setTextContent("SMTP");
            add(mailbox, T, "t:MailboxType").setTextContent("Mailbox");
        }
    }

    // ---- response messages

    private Element success() {
        return message("Success", "NoError", null);
    }

    private void error(String code, String text) {
        message("Error", code, text);
    }

    private void itemNotFound() {
        error("ErrorItemNotFound", "The specified object was not found in the store.");
    }

    private Element message(String responseClass, String code, String text) {
        Element message = add(messages, M, "m:" + op + "ResponseMessage");
        message.setAttribute("ResponseClass", responseClass);
        if (text != null) add(message, M, "m:MessageText").setTextContent(text);
        add(message, M, "m:ResponseCode").setTextContent(code);
        return message;
    }

    // ---- DOM helpers

    static Document newDocument() {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().newDocument();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Element add(Element parent, String ns, String name) {
        Element e = parent.getOwnerDocument().createElementNS(ns, name);
        parent.appendChild(e);
        return e;
    }

    static List<Element> children(Element parent) {
        List<Element> result = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) result.add((Element) n);
        }
        return result;
    }

    static Element child(Element parent, String localName) {
        for (Element e : children(parent)) {
            if (localName.equals(e.getLocalName())) return e;
        }
        return null;
    }

    static Element need(Element parent, String localName) throws Fault {
        Element e = child(parent, localName);
        if (e == null) throw new Fault("The request failed schema validation: " + localName + " is missing in " + parent.getLocalName());
        return e;
    }

    static String text(Element e) {
        return e == null ? null : e.getTextContent();
    }

    static String attr(Element e, String name, String fallback) {
        return e.hasAttribute(name) ? e.getAttribute(name) : fallback;
    }

    /** "item:Subject" names the Subject element. */
    static String fieldName(Element uri) {
        String field = uri.getAttribute("FieldURI");
        return field.substring(field.indexOf(':') + 1);
    }

    static String dateTime(Instant at) {
        return at.toString().replaceAll("\\.\\d+Z$", "Z");
    }
}

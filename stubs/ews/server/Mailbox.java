package ews.server;

// Stand-in for the mailbox store of an Exchange server (EWS): one user's folders, items and
// attachments kept in memory, with a change counter from which sync states and change keys are made.

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class Mailbox {

    public static final String T = "http://schemas.microsoft.com/exchange/services/2006/types";
    /** The key of the follow-up flag property (PR_FLAG_STATUS, tag 0x1090). */
    static final String FLAG = "|tag:" + 0x1090;

    /** A folder; a deleted one stays as a tombstone so that a sync can report it. */
    public static final class Folder {
        public String id, parentId, folderClass, name, distinguished;
        public long created, changed, deleted;
        public final Map<String, Element> ext = new LinkedHashMap<>();
        /** Permission elements of the folder's PermissionSet, in types namespace. */
        public final List<Element> permissions = new ArrayList<>();

        public String changeKey() {
            return "CK" + changed;
        }
    }

    /** An item (note, task or message): its typed fields by element name and its extended properties. */
    public static final class Item {
        public String id, folderId, kind;
        public long created, changed, deleted;
        public Instant createdAt, modifiedAt, sentAt;
        public final Map<String, Element> fields = new LinkedHashMap<>();
        public final Map<String, Element> ext = new LinkedHashMap<>();
        public final List<Attachment> attachments = new ArrayList<>();

        public String changeKey() {
            return "CK" + changed;
        }

        public String text(String field) {
            Element e = fields.get(field);
            return e == null ? null : e.getTextContent();
        }
    }

    public static final class Attachment {
        public String id, name, contentType, contentId;
        public byte[] content;
    }

    public final String email, displayName;
    /** Owner of every stored element. */
    final Document store;
    private long seq;
    final Map<String, Folder> folders = new LinkedHashMap<>();
    final Map<String, Item> items = new LinkedHashMap<>();
    /** The organisation's address book that ResolveNames searches: e-mail to display name. */
    final Map<String, String> directory = new LinkedHashMap<>();
    /** Messages sent to addresses outside this mailbox. */
    public final List<Item> outbox = new ArrayList<>();

    public Mailbox(String email, String displayName) {
        this.email = email;
        this.displayName = displayName;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            store = factory.newDocumentBuilder().newDocument();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        directory.put(email, displayName);
        String root = addFolder(null, "root", "Top of Information Store", null).id;
        String top = addFolder(root, "msgfolderroot", "Top of Information Store", null).id;
        addFolder(root, "todosearch", "To-Do Search", "IPF.Task");
        addFolder(top, "inbox", "Inbox", "IPF.Note");
        addFolder(top, "drafts", "Drafts", "IPF.Note");
        addFolder(top, "sentitems", "Sent Items", "IPF.Note");
        addFolder(top, "deleteditems", "Deleted Items", "IPF.Note");
        addFolder(top, "notes", "Notes", "IPF.StickyNote");
        addFolder(top, "tasks", "Tasks", "IPF.Task");
    }

    synchronized long tick() {
        return ++seq;
    }

    synchronized long now() {
        return seq;
    }

    /** Adds a person to the address book. */
    public synchronized void addUser(String address, String name) {
        directory.put(address, name);
    }

    /**
     * A message from outside (an HTML body) arriving in the inbox; a follow-up flag (property 0x1090: 2 flagged,
     * 1 done) when {@code flagStatus} is not 0.
     */
    public synchronized Item receive(String from, String subject, String body, int flagStatus) {
        Item item = newItem(folder("inbox", true).id, "Message");
        field(item, "ItemClass", "IPM.Note");
        field(item, "Subject", subject);
        field(item, "Body", body).setAttribute("BodyType", "HTML");
        field(item, "Importance", "Normal");
        Element address = store.createElementNS(T, "t:EmailAddress");
        address.setTextContent(from);
        field(item, "From", null).appendChild(store.createElementNS(T, "t:Mailbox")).appendChild(address);
        item.sentAt = Instant.now();
        if (flagStatus != 0) {
            Element prop = store.createElementNS(T, "t:ExtendedProperty");
            Element uri = (Element) prop.appendChild(store.createElementNS(T, "t:ExtendedFieldURI"));
            uri.setAttribute("PropertyTag", "0x1090");
            uri.setAttribute("PropertyType", "Integer");
            prop.appendChild(store.createElementNS(T, "t:Value")).setTextContent(String.valueOf(flagStatus));
            item.ext.put(key(uri), prop);
        }
        return item;
    }

    private Element field(Item item, String name, String text) {
        Element e = store.createElementNS(T, "t:" + name);
        if (text != null) e.setTextContent(text);
        item.fields.put(name, e);
        return e;
    }

    private Folder addFolder(String parent, String distinguished, String name, String folderClass) {
        Folder f = newFolder(parent, name, folderClass);
        f.distinguished = distinguished;
        return f;
    }

    synchronized Folder newFolder(String parentId, String name, String folderClass) {
        Folder f = new Folder();
        f.id = newId();
        f.parentId = parentId;
        f.name = name;
        f.folderClass = folderClass;
        f.created = f.changed = tick();
        folders.put(f.id, f);
        return f;
    }

    synchronized Item newItem(String folderId, String kind) {
        Item item = new Item();
        item.id = newId();
        item.folderId = folderId;
        item.kind = kind;
        item.created = item.changed = tick();
        item.createdAt = item.modifiedAt = Instant.now();
        items.put(item.id, item);
        return item;
    }

    static String newId() {
        return "AAMk" + UUID.randomUUID().toString().replace("-", "");
    }

    /** A live folder by id, or by distinguished name. */
    synchronized Folder folder(String id, boolean distinguished) {
        for (Folder f : folders.values()) {
            if (f.deleted == 0 && (distinguished ? id.equals(f.distinguished) : f.id.equals(id))) return f;
        }
        return null;
    }

    synchronized Item item(String id) {
        Item item = items.get(id);
        return item == null || item.deleted != 0 ? null : item;
    }

    synchronized Attachment attachment(String id, Item[] owner) {
        for (Item item : items.values()) {
            if (item.deleted != 0) continue;
            for (Attachment a : item.attachments) {
                if (a.id.equals(id)) {
                    owner[0] = item;
                    return a;
                }
            }
        }
        return null;
    }

    synchronized void touch(Item item) {
        item.changed = tick();
        item.modifiedAt = Instant.now();
    }

    synchronized boolean isUnder(Folder f, Folder ancestor, boolean includeSelf) {
        if (includeSelf && f == ancestor) return true;
        for (Folder p = folders.get(f.parentId); p != null; p = folders.get(p.parentId)) {
            if (p == ancestor) return true;
        }
        return false;
    }

    /** Live folders under a folder: its children, or every descendant when deep. */
    synchronized List<Folder> subfolders(Folder parent, boolean deep) {
        List<Folder> result = new ArrayList<>();
        for (Folder f : folders.values()) {
            if (f.deleted == 0 && (deep ? isUnder(f, parent, false) : parent.id.equals(f.parentId))) result.add(f);
        }
        return result;
    }

    /** The live items of a folder; the To-Do search folder holds every item with a follow-up flag. */
    synchronized List<Item> itemsIn(Folder folder) {
        boolean flagged = "todosearch".equals(folder.distinguished);
        List<Item> result = new ArrayList<>();
        for (Item item : items.values()) {
            if (item.deleted == 0 && (flagged ? item.ext.containsKey(FLAG) : item.folderId.equals(folder.id))) result.add(item);
        }
        return result;
    }

    /** Deletes a folder with everything under it; tombstones stay for the syncs. */
    synchronized void delete(Folder folder) {
        long at = tick();
        for (Folder f : folders.values()) {
            if (f.deleted == 0 && isUnder(f, folder, true)) {
                f.deleted = at;
                for (Item item : itemsIn(f)) item.deleted = at;
            }
        }
    }

    synchronized void delete(Item item) {
        item.deleted = tick();
    }

    // ---- sync states: "<folder id>:<change number>", opaque to the client

    static String syncState(String folderId, long at) {
        return Base64.getEncoder().encodeToString((folderId + ":" + at).getBytes(StandardCharsets.UTF_8));
    }

    /** The change number a state of this folder stands for, 0 for none, -1 for a state that is not this folder's. */
    static long syncPoint(String state, String folderId) {
        if (state == null || state.trim().isEmpty()) return 0;
        try {
            String plain = new String(Base64.getDecoder().decode(state.trim()), StandardCharsets.UTF_8);
            int colon = plain.lastIndexOf(':');
            if (colon < 0 || !plain.substring(0, colon).equals(folderId)) return -1;
            return Long.parseLong(plain.substring(colon + 1));
        } catch (IllegalArgumentException e) {
            return -1;
        }
    }

    /** One change since a sync point: "Create", "Update" or "Delete", ordered by {@code at}. */
    static final class Change<X> {
        final String kind;
        final long at;
        final X what;

        Change(String kind, long at, X what) {
            this.kind = kind;
            this.at = at;
            this.what = what;
        }
    }

    /**
     * The change of one entry since {@code since}, or null. A create is ordered by its creation, so
     * a sync cut after it reports the later edits as updates.
     */
    static <X> Change<X> change(X what, long created, long changed, long deleted, long since) {
        if (deleted != 0) {
            return created > since || deleted <= since ? null : new Change<>("Delete", deleted, what);
        }
        if (created > since) return new Change<>("Create", created, what);
        return changed > since ? new Change<>("Update", changed, what) : null;
    }

    synchronized List<Change<Item>> itemChanges(Folder folder, long since, List<String> ignored) {
        List<Change<Item>> result = new ArrayList<>();
        for (Item item : items.values()) {
            if (!item.folderId.equals(folder.id) || ignored.contains(item.id)) continue;
            Change<Item> c = change(item, item.created, item.changed, item.deleted, since);
            if (c != null) result.add(c);
        }
        result.sort((a, b) -> Long.compare(a.at, b.at));
        return result;
    }

    synchronized List<Change<Folder>> folderChanges(Folder root, long since) {
        List<Change<Folder>> result = new ArrayList<>();
        for (Folder f : folders.values()) {
            if (f == root || !isUnder(f, root, false)) continue;
            Change<Folder> c = change(f, f.created, f.changed, f.deleted, since);
            if (c != null) result.add(c);
        }
        result.sort((a, b) -> Long.compare(a.at, b.at));
        return result;
    }

    // ---- extended properties

    /** The identity of an extended property: its property set and its name, id or tag. */
    static String key(Element uri) {
        String set = uri.getAttribute("DistinguishedPropertySetId") + uri.getAttribute("PropertySetId");
        if (!uri.getAttribute("PropertyName").isEmpty()) return set + "|name:" + uri.getAttribute("PropertyName");
        if (!uri.getAttribute("PropertyId").isEmpty()) return set + "|id:" + Integer.decode(uri.getAttribute("PropertyId"));
        return "|tag:" + Integer.decode(uri.getAttribute("PropertyTag"));
    }

    /**
     * Dates and date-times are kept with their zone, in UTC, as Exchange gives them back
     * ("2027-01-15T08:00:00Z", "2023-11-14Z"), in the element and the elements within it.
     */
    static void normalizeDateTime(Element e) {
        boolean leaf = true;
        for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                leaf = false;
                normalizeDateTime((Element) n);
            }
        }
        String text = e.getTextContent().trim();
        if (!leaf) return;
        if (text.matches("\\d{4}-\\d{2}-\\d{2}")) {
            e.setTextContent(text + "Z");
        } else if (text.matches("\\d{4}-\\d{2}-\\d{2}T.*")) {
            try {
                Instant at = text.endsWith("Z") ? Instant.parse(text) : OffsetDateTime.parse(text).toInstant();
                e.setTextContent(at.toString().replaceAll("\\.\\d+Z$", "Z"));
            } catch (DateTimeParseException ignored) {
                // left as given
            }
        }
    }
}

/*
 * Holds a parsed FindItem reply and flattens it for callers. The annotated fields describe the
 * path from SOAP Body to FindItemResponseMessage to RootFolder, then one list for each item
 * element kind under Items; any level may be absent. getItems merges those lists, and
 * getSingleItem narrows that merge to zero or one result. The remaining getters read status and
 * paging values from the same chain.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.types.Item;
import com.lormevio.solrodor.service.sync.i.IServerItem;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import java.util.ArrayList;
import java.util.List;

public class FindItemResponse {
    /**
     * No method here assigns this field; it is filled only from parsed input. When it stays null,
     * the null-checking getters return an empty list or null.
     */
    @ImportedName(name="FindItemResponse", namespace="http://schemas.microsoft.com/exchange/services/2006/messages")
    @ServiceName(name="Body", namespace="http://schemas.xmlsoap.org/soap/envelope/")
    private Body body;
    
    /**
     * responseClass is an attribute value and responseCode a child element. rootFolder is null
     * when the reply carries no RootFolder.
     */
    public static class FolderResponse
    {
        @ExportedName(name="ResponseClass")
        public String responseClass;
        @ImportedName(name="ResponseCode", namespace="http://schemas.microsoft.com/exchange/services/2006/messages")
        public String responseCode;
        @ImportedName(name="RootFolder", namespace="http://schemas.microsoft.com/exchange/services/2006/messages")
        public RootFolder rootFolder;
        
    }

    
    /**
     * The three attribute fields describe paging. Each list takes the elements of one item kind
     * within Items, so a folder holding both messages and tasks fills two lists and leaves the
     * rest null.
     */
    public static class RootFolder
    {
        @ExportedName(name="TotalItemsInView")
        public int totalItemsInView;
        @ExportedName(name="IncludesLastItemInRange")
        public boolean includesLastItemInRange;
        @ExportedName(name="IndexedPagingOffset")
        public int indexedPagingOffset;
        @ServiceName(name="Items", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ImportedName(name="Item", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public List<Item> items;

        @ServiceName(name="Items", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ImportedName(name="Message", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public List<Item> messages;

        @ServiceName(name="Items", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ImportedName(name="Task", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public List<Item> tasks;

        @ServiceName(name="Items", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ImportedName(name="Contact", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public List<Item> contacts;
        
        @ServiceName(name="Items", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ImportedName(name="DistributionList", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public List<Item> distributionLists;
        
        @ServiceName(name="Items", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ImportedName(name="MeetingMessage", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public List<Item> meetingMessages;
        
        @ServiceName(name="Items", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ImportedName(name="MeetingRequest", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public List<Item> meetingRequests;
        @ServiceName(name="Items", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ImportedName(name="MeetingResponse", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public List<Item> meetingResponses;
        @ServiceName(name="Items", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ImportedName(name="MeetingCancellation", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public List<Item> meetingCancellations;

        @ServiceName(name="Items", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ImportedName(name="PostItem", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public List<Item> postItems;
        
        @ServiceName(name="Items", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ImportedName(name="CalendarItem", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public List<Item> calendarItems;
      
    }
    
    public static class Body {
        @ImportedName(name="FindItemResponseMessage", namespace="http://schemas.microsoft.com/exchange/services/2006/messages")
        @ServiceName(name="ResponseMessages",namespace="http://schemas.microsoft.com/exchange/services/2006/messages")
        public FolderResponse response;
    }
    
    /**
     * Always returns a new list, never null. It appends every non-null kind list in a fixed order:
     * items, messages, tasks, contacts, meeting messages, meeting requests, meeting responses,
     * meeting cancellations, post items, calendar items, then distribution lists. For example, two
     * messages and one calendar item give a three-element list with the messages first. A missing
     * body, response or root folder gives an empty list.
     */
    public List<Item> getItems()
    {
        List<Item> result = new ArrayList<>();
        if (body != null && body.response != null && body.response.rootFolder != null )
        {
            if (body.response.rootFolder.items != null)
                    result.addAll(body.response.rootFolder.items);

            if (body.response.rootFolder.messages != null)
                    result.addAll(body.response.rootFolder.messages);

            if (body.response.rootFolder.tasks != null)
                    result.addAll(body.response.rootFolder.tasks);

            if (body.response.rootFolder.contacts != null)
                    result.addAll(body.response.rootFolder.contacts);

            if (body.response.rootFolder.meetingMessages != null)
                    result.addAll(body.response.rootFolder.meetingMessages);

            if (body.response.rootFolder.meetingRequests != null)
                    result.addAll(body.response.rootFolder.meetingRequests);

            if (body.response.rootFolder.meetingResponses != null)
                    result.addAll(body.response.rootFolder.meetingResponses);

            if (body.response.rootFolder.meetingCancellations != null)
                    result.addAll(body.response.rootFolder.meetingCancellations);

            if (body.response.rootFolder.postItems != null)
                    result.addAll(body.response.rootFolder.postItems);

            if (body.response.rootFolder.calendarItems != null)
                    result.addAll(body.response.rootFolder.calendarItems);

            if (body.response.rootFolder.distributionLists != null)
                    result.addAll(body.response.rootFolder.distributionLists);
        }
        return result;
    }
    
    /**
     * Counts across all kind lists together: no items returns null and exactly one returns that
     * item. Two or more throw IllegalStateException, so one message plus one task also throws.
     */
    public IServerItem getSingleItem() {
        List<Item> items = getItems();
        if (items.size() == 0) {
            return null;
        }
        if (items.size() != 1) {
            throw new IllegalStateException("FindItemResponse contains more than one elements");
        }
        return items.get(0);
    }
    
    /**
     * Null when body or response is missing. Otherwise it returns the parsed value, which may
     * itself be null.
     */
    public String getResponseClass()
    {
        if (body != null && body.response != null )
        {
            return body.response.responseClass;
        }
        return null;
    }
    
    /**
     * Same null handling as getResponseClass, applied to the ResponseCode element.
     */
    public String getResponseCode()
    {
        if (body != null && body.response != null )
        {
            return body.response.responseCode;
        }
        return null;
    }

    /**
     * Has no null checks, so call it only after a reply with a root folder was parsed; otherwise
     * it throws NullPointerException. An unset count reads as the int default of 0.
     */
    public int getTotalItemsInView() {
        return body.response.rootFolder.totalItemsInView;
    }
    
    /**
     * Has the same precondition as getTotalItemsInView, and reads false when the flag was never
     * set.
     */
    public boolean includesLastItemInRange() {
        return body.response.rootFolder.includesLastItemInRange;
    }
    
}

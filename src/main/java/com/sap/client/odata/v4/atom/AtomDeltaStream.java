/*
 * Reads an OData Atom delta feed from a character stream, one child element of the root at a time.
 * fromStream checks that the root is a "feed" element, passes its context attribute to the data
 * context, and builds the stream. Each call to next hands the following child to parseItem and
 * either exposes the result as the current delta item or stores a next, delta or read link URL and
 * keeps reading. parseItem turns entries, deleted entries and added or deleted links into
 * EntityValue or ChangedLink objects, pushing and popping the data context's expected-item stack
 * around each nested conversion or URL parse. close releases the char stream, and abort simply
 * calls it.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.ChangedLink;
import com.sap.client.odata.v4.CharStream;
import com.sap.client.odata.v4.DataContext;
import com.sap.client.odata.v4.DeltaStream;
import com.sap.client.odata.v4.EntitySet;
import com.sap.client.odata.v4.EntityType;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.ExpectedItem;
import com.sap.client.odata.v4.Property;
import com.sap.client.odata.v4.QueryParser;
import com.sap.client.odata.v4.StructureType;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.NullableString;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.UndefinedException;
import com.sap.client.odata.v4.xml.XmlElement;
import com.sap.client.odata.v4.xml.XmlParser;

public class AtomDeltaStream extends DeltaStream
{
   public void abort()
   {
      close();
   }

   public void close()
   {
      // The guard lets close be called more than once, for example after abort, without closing
      // the underlying char stream twice.
      if (isClosed()) return;

      getCharStream().close();
      // Clearing the current item keeps callers from reading a stale entry after the stream is
      // closed.
      setDeltaItem(null);
      setClosed(true);

      super.close();
   }

   public static AtomDeltaStream fromStream(CharStream charStream, DataContext dataContext)
   {
      XmlParser atomStream = XmlParser.startDocument(charStream, false);
      // Only the root is read here; its child entries are consumed one at a time by next.
      XmlElement feed = atomStream.getRootElement();

      if (StringOperator.notEqual(feed.getLocalName(), "feed"))
      {
         throw AtomException.withMessage(
            "Expected \"feed\" element, found \"" + feed.getLocalName() + "\".");
      }

      String clientContextUrl = feed.getAttribute("context");
      // The boolean result is passed to Ignore and dropped, so the call matters only for its
      // effect on the data context.
      Ignore.valueOf_boolean(dataContext.inferEntitySet(clientContextUrl));

      return newInstance(charStream, dataContext, atomStream, true);
   }

   public boolean next()
   {
      if (isClosed()) return false; // No more entries.
      // endElement stays true once the feed runs out of children, so later calls return false
      // without touching the parser.
      if (endElement) return false; // No more entries.

      XmlParser atomStream = getAtomStream();

      // The loop skips null results (unknown elements, or links without a source) and link
      // records, and returns only when an entity or changed link is found or the feed ends.
      for (;;)
      {
         XmlElement entryElt = atomStream.nextChildElement(atomStream.getRootElement(), true);
         if (entryElt == null)
         {
            endElement = true;
            setDeltaItem(null);
            return false; // No more entries.
         }

         Object nextItem = parseItem(entryElt, getDataContext());

         if (nextItem == null) continue;

         if (!(nextItem instanceof AtomLink))
         {
            setDeltaItem(nextItem);
            return true;
         }

         AtomLink atomLink = (AtomLink) nextItem;

         // Links are never returned to the caller; their URL is stored on the stream and the loop
         // reads the next element.
         switch (atomLink.getType())
         {
         case AtomLink.NEXT_LINK:
            setNextLink(atomLink.getUrl());
            break;
         case AtomLink.DELTA_LINK:
            setDeltaLink(atomLink.getUrl());
            break;
         case AtomLink.READ_LINK:
            setReadLink(atomLink.getUrl());
            break;
         default:
            // newLink is only called with the three constants above, so any other type is reported
            // as undefined.
            throw new UndefinedException();
         }
      }
   }

   static Object parseItem(XmlElement subelement, DataContext dataContext)
   {
      return parseItem(subelement, dataContext, null);
   }

   static Object parseItem(XmlElement subelement, DataContext dataContext, EntityType definedType)
   {
      // Type resolution starts from the expected entity set's type and prefers the expected item's
      // derived type when that is an entity type.
      ExpectedItem expectedItem = dataContext.topExpected();
      EntityType derivedType = expectedItem.getEntitySet().getEntityType();
      StructureType expectedType = expectedItem.getDerivedType();
      if (expectedType instanceof EntityType)
      {
         derivedType = (EntityType) expectedType;
      }
      // The given type is only used when no expected type is known.
      if (derivedType != EntityType.undefined || definedType == null)
      {
         // Example: if the expected type is EntityType.undefined and the caller passed a type,
         // that type is kept; in every other case the derived type overwrites it.
         definedType = derivedType;
      }

      // Each later flag is false once an earlier one matched, so at most one of the four is true.
      boolean isEntry           = StringOperator.equal(subelement.getLocalName(), "entry");
      boolean isDeletedEntry    = !isEntry && StringOperator.equal(subelement.getLocalName(), "deleted-entry");
      boolean isLink            = !isEntry && !isDeletedEntry && StringOperator.equal(subelement.getLocalName(), "link");
      boolean isDeletedLink     = !isEntry && !isDeletedEntry && !isLink && StringOperator.equal(subelement.getLocalName(), "deleted-link");

      // Any other child element of the feed yields null, which next treats as a signal to keep
      // reading.
      if (!isEntry && !isDeletedEntry && !isLink && !isDeletedLink) return null;

      if (isLink || isDeletedLink)
      {
         String rel = subelement.getAttribute("rel");

         // Delta link.
         if (NullableString.hasValue(rel, "delta") || NullableString.hasValue(rel, "http://docs.oasis-open.org/odata/ns/delta"))
         {
            String url = AtomValue.getRequiredAttribute(subelement, "href");
            return newLink(AtomLink.DELTA_LINK, NullableString.getValue(dataContext.maybeRelative(url)));
         }

         // Next link.
         if (NullableString.hasValue(rel, "next"))
         {
            String url = AtomValue.getRequiredAttribute(subelement, "href");
            // Each next link seen bumps the expected entity set's online-followed-next counter.
            dataContext.topExpected().getEntitySet().getMetrics().getOnlineFollowedNextCount().add(1L);
            return newLink(AtomLink.NEXT_LINK, NullableString.getValue(dataContext.maybeRelative(url)));
         }

         // Read link.
         if (NullableString.hasValue(rel, "self"))
         {
            String url = AtomValue.getRequiredAttribute(subelement, "href");
            return newLink(AtomLink.READ_LINK, NullableString.getValue(dataContext.maybeRelative(url)));
         }

         // Added or deleted link between entities.
         String source = subelement.getAttribute("source");
         // A link element with no source attribute is skipped.
         if (source == null) return null;

         String sourceUrl;
         ChangedLink changedLink = new ChangedLink();

         sourceUrl = NullableString.getValue(source);

         String contextUrl = subelement.getAttribute("context");
         String context;
         // Without a context URL the entity set comes from the expected item, and only a
         // deleted-link element marks the link deleted.
         if (contextUrl == null)
         {
            context = dataContext.topExpected().getEntitySet().getName();
            if (isDeletedLink) changedLink.setDeleted(true);
         }
         else
         {
            context = StringFunction.percentDecode(contextUrl);
         }
         // "/$link" is 6 characters, so "$metadata#Orders/$link" becomes "$metadata#Orders";
         // "/$deleted-link" is 14 characters and also marks the link deleted.
         if (StringFunction.endsWith(context, "/$link"))
         {
            context = StringFunction.substring(context, 0, context.length() - 6);
         }
         else if (StringFunction.endsWith(context, "/$deleted-link"))
         {
            context = StringFunction.substring(context, 0, context.length() - 14);
            changedLink.setDeleted(true);
         }

         int i = StringFunction.indexOf(context, "#");
         // The entity set name is the text after "#", or the whole context when there is no "#",
         // giving "Orders" in the example above.
         String entitySetName = (i != -1) ? StringFunction.substring(context, i + 1) : context;

         EntitySet entitySet = dataContext.getEntitySet(entitySetName);
         EntityType sourceType = entitySet.getEntityType();

         String relationship = AtomValue.getRequiredAttribute(subelement, "relationship");
         String target = subelement.getAttribute("target");

         // The source URL is parsed with its entity set pushed as expected, and popped straight
         // after so the stack stays balanced.
         dataContext.pushExpected(entitySet);
         EntityValue parsedSource = QueryParser.parseCanonicalURL(sourceUrl, dataContext);
         dataContext.popExpected();
         // When the source URL can't be parsed, an empty value of the source type in that set is
         // used instead.
         EntityValue source2 = (parsedSource == null)
            ? EntityValue.ofType(sourceType).inSet(entitySet)
            : parsedSource;
         source2.setNew(false);

         Property sourceProperty = sourceType.getProperty(relationship);
         // For a link that isn't deleted, a collection-valued navigation property means a link was
         // added (created), and a single-valued one means the reference was replaced (updated).
         if (!changedLink.isDeleted())
         {
            if (sourceProperty.getType().isEntityList())
            {
               changedLink.setCreated(true);
            }
            else
            {
               changedLink.setUpdated(true);
            }
         }

         // The target set is looked up in the source set's path bindings by relationship name; no
         // binding is an error.
         EntitySet targetSet = entitySet.getPathBindings().get(relationship);
         if (targetSet == null)
         {
            throw AtomException.withMessage(
               "Cannot determine target entity set for relationship '"
               + relationship + "' with Context URL: " + contextUrl);
         }
         targetSet = (EntitySet) NullableObject.getValue(targetSet);

         EntityType targetType = targetSet.getEntityType();

         dataContext.pushExpected(targetSet);
         EntityValue parsedTarget = null;
         // The target attribute is optional; without it the target becomes an empty value of the
         // target type.
         if (target != null)
         {
            parsedTarget = QueryParser.parseCanonicalURL(NullableString.getValue(target), dataContext);
         }
         dataContext.popExpected();

         EntityValue target2 = (parsedTarget == null)
            ? EntityValue.ofType(targetType).inSet(targetSet)
            : parsedTarget;
         target2.setNew(false);

         // Both entity IDs are set to the raw attribute values from the link element.
         source2.setEntityID(sourceUrl);
         target2.setEntityID(target);

         changedLink.setSource(source2);
         changedLink.setSourceProperty(sourceProperty);
         changedLink.setTarget(target2);

         return changedLink;
      }

      String entitySetName = null;
      String context       = null;
      String id            = null;
      EntityValue entityValue     = null;
      EntitySet entitySet  = null;

      context = subelement.getAttribute("context");
      if (context != null)
      {
         context = StringFunction.percentDecode(context);
         // "/$entity" is 8 characters, so "$metadata#Orders/$entity" gives set name "Orders";
         // other context URLs are ignored, and the type then comes from definedType.
         if (StringFunction.endsWith(context, "/$entity"))
         {
            context = StringFunction.substring(context, 0, context.length() - 8);
            int i = StringFunction.indexOf(context, "#");
            entitySetName = (i != -1) ? StringFunction.substring(context, i + 1) : context;
            entitySet = dataContext.getEntitySet(entitySetName);
         }
      }

      if (isDeletedEntry)
      {
         // A deleted entry carries only its id; give it an empty entry body.
         id = subelement.getRequiredAttribute("ref");
         // The ref attribute is required; appending an id and empty content/properties lets
         // toEntityValue read the deleted entry like a normal one.
         subelement.addElement(XmlElement.withName("id").addText(id));
         subelement.addElement(
            XmlElement.withName("content").addElement(
            XmlElement.withName("properties")));
      }

      if (entitySet != null)
      {
         // The named set is pushed as expected only while the entry is converted.
         dataContext.pushExpected(entitySet);
         entityValue = AtomValue.toEntityValue(subelement, entitySet.getEntityType(), dataContext);
         dataContext.popExpected();
      }
      else
      {
         entityValue = AtomValue.toEntityValue(subelement, definedType, dataContext);
      }
      entityValue = (EntityValue) NullableObject.getValue(entityValue);

      if (isDeletedEntry)
      {
         entityValue.setDeleted(true);
         String reason = subelement.getAttribute("reason");
         // A "changed" reason marks the entity as updated as well as deleted.
         if (NullableString.hasValue(reason, "changed"))
         {
            entityValue.setUpdated(true);
         }
      }

      // If conversion gave no key, the key is recovered by parsing the entity ID as a canonical
      // URL against its set; this is skipped when there is no ID or the set is undefined.
      if (!entityValue.hasKey())
      {
         String entityKey = entityValue.getEntityID();
         entitySet = entityValue.getEntitySet();
         if (entityKey != null && entitySet != EntitySet.undefined)
         {
            dataContext.pushExpected(entitySet);
            EntityValue entityValue2 = QueryParser.parseCanonicalURL(entityKey, dataContext);
            dataContext.popExpected();
            if (entityValue2 != null)
            {
               entityValue.copyKey(entityValue2);
            }
         }
      }

      return entityValue;
   }

   /**
    * Instances are created only through newInstance.
    */
   private AtomDeltaStream()
   {
   }

   private DataContext getDataContext()
   {
      return (DataContext) CheckProperty.isDefined(this, "dataContext", dataContext_);
   }

   private XmlParser getAtomStream()
   {
      return (XmlParser) CheckProperty.isDefined(this, "atomStream", atomStream_);
   }

   private CharStream getCharStream()
   {
      return (CharStream) CheckProperty.isDefined(this, "charStream", charStream_);
   }

   private void setDataContext(final DataContext dataContext) { this.dataContext_ = dataContext; }
   private void setAtomStream(final XmlParser atomStream) { this.atomStream_ = atomStream; }
   private void setCharStream(final CharStream charStream) { this.charStream_ = charStream; }

   /**
    * The factory sets all three fields that the checked getters read.
    */
   static private AtomDeltaStream newInstance(final CharStream charStream, final DataContext dataContext, final XmlParser atomStream, final boolean isFirstEntitySet)
   {
      final AtomDeltaStream value = new AtomDeltaStream();
      value.setCharStream(charStream);
      value.setDataContext(dataContext);
      value.setAtomStream(atomStream);
      value.firstItem = isFirstEntitySet;
      return value;
   }

   static private AtomLink newLink(int type, String url)
   {
      final AtomLink link = new AtomLink();
      link.setType(type);
      link.setUrl(url);
      return link;
   }

   /**
    * Set by next once the feed has no more children.
    */
   private boolean endElement = false;
   private boolean firstItem = false;
   private XmlParser atomStream_;
   private CharStream charStream_;
   private DataContext dataContext_;
}

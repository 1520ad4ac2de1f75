package standin.odata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.StringReader;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** The shared store engine's rules: file format, key paths, filters, order, paging, expand, count, changes. */
public class StoreQueryTest {
    static final String FILE = "# test\n"
            + "@set WoHeaderSet SRV.WoHeader\n@key WorkOrderNum\n"
            + "@props WorkOrderNum:Edm.String,Priority:Edm.String,Qty:Edm.Decimal,Count:Edm.Int32,CreatedOn:Edm.DateTime,Start:Edm.Time,Done:Edm.Boolean\n"
            + "@nav NAVOPERA WoOperationSet WorkOrderNum=WorkOrderNum many\n"
            + "{\"WorkOrderNum\":\"4711\",\"Priority\":\"2\",\"Qty\":\"12.50\",\"Count\":3,\"CreatedOn\":\"2024-05-01T10:00:00\",\"Start\":\"PT10H30M00S\",\"Done\":false}\n"
            + "{\"WorkOrderNum\":\"4712\",\"Priority\":\"1\",\"Qty\":\"1.00\",\"Count\":7,\"CreatedOn\":\"2024-06-01T00:00:00\",\"Done\":true}\n"
            + "{\"WorkOrderNum\":\"O'Hara\",\"Priority\":\"1\",\"Count\":5}\n"
            + "@set WoOperationSet SRV.WoOperation\n@key WorkOrderNum,Counter\n@props WorkOrderNum:Edm.String,Counter:Edm.String\n"
            + "{\"WorkOrderNum\":\"4711\",\"Counter\":\"0010\"}\n{\"WorkOrderNum\":\"4711\",\"Counter\":\"0020\"}\n";

    static List<Object> col(Query.Result r, String prop) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : r.entities) out.add(e.get(prop));
        return out;
    }

    @Test
    public void evaluatesReadsAndChanges() throws Exception {
        Store s = Store.parse(new StringReader(FILE));
        assertEquals("SRV", s.namespace());
        Map<String, Object> wo = s.find("WoHeaderSet(WorkOrderNum='4711')");
        assertEquals(new BigDecimal("12.50"), wo.get("Qty"));
        assertEquals(1714557600000L, ((java.util.GregorianCalendar) wo.get("CreatedOn")).getTimeInMillis());
        assertEquals("PT10H30M00S", Values.toText(wo.get("Start")));

        assertEquals(List.of("4712", "O'Hara"), col(s.query("WoHeaderSet?$filter=(Priority eq '1' and Count ge 5) or WorkOrderNum eq 'x'&$orderby=WorkOrderNum"), "WorkOrderNum"));
        assertEquals(List.of("4711"), col(s.query("WoHeaderSet?$filter=CreatedOn lt datetime'2024-05-02T00:00:00' and not (Done eq true)"), "WorkOrderNum"));
        assertEquals(List.of("O'Hara"), col(s.query("WoHeaderSet?$filter=startswith(tolower(WorkOrderNum),'o''h') eq true and substringof('Har',WorkOrderNum)"), "WorkOrderNum"));
        assertEquals(List.of("4712", "O'Hara"), col(s.query("WoHeaderSet?$filter=endswith(WorkOrderNum,'1') eq false&$orderby=Priority asc, Count desc"), "WorkOrderNum"));
        assertEquals(List.of("O'Hara"), col(s.query("WoHeaderSet?$filter=Qty eq null"), "WorkOrderNum"));

        Query.Result page = s.query("WoHeaderSet?$orderby=Count desc&$skip=1&$top=1&$select=WorkOrderNum&$inlinecount=allpages");
        assertEquals(List.of(Map.of("WorkOrderNum", "O'Hara")), page.entities);
        assertEquals(3, page.count);
        assertEquals(2, s.query("WoHeaderSet/$count?$filter=Priority eq '1'").count);

        Query.Result ex = s.query("WoHeaderSet(WorkOrderNum='4711')?$expand=NAVOPERA");
        assertEquals(2, ((List<?>) ex.entities.get(0).get("NAVOPERA")).size());
        assertEquals(List.of("0020"), col(s.query("WoHeaderSet('4711')/NAVOPERA?$filter=Counter gt '0010'"), "Counter"));
        assertEquals("0020", s.find("WoOperationSet(WorkOrderNum='4711', Counter='0020')").get("Counter"));

        for (String bad : new String[] {"NoSet", "WoHeaderSet(WorkOrderNum='9')", "WoHeaderSet?$filter=Nope eq 1", "WoHeaderSet?$filter=(Priority eq '1'"}) {
            try {
                s.query(bad);
                fail(bad);
            } catch (StoreException e) {
                assertEquals(bad, bad.startsWith("WoHeaderSet?") ? 400 : 404, e.status);
            }
        }

        Map<String, Object> v = new HashMap<>();
        v.put("WorkOrderNum", "4713");
        v.put("Count", "9");
        v.put("CreatedOn", "/Date(1714557600000)/");
        s.create("WoHeaderSet", v);
        s.update("WoHeaderSet(WorkOrderNum='4711')", Map.of("Priority", "9"), true);
        s.update("WoHeaderSet(WorkOrderNum='4712')", Map.of("Priority", "8"), false);
        s.delete("WoOperationSet(WorkOrderNum='4711',Counter='0010')");
        File f = Files.createTempFile("store", "").toFile();
        s.save(f);
        Store back = Store.load(f);
        f.delete();
        assertEquals(9, back.find("WoHeaderSet(WorkOrderNum='4713')").get("Count"));
        assertEquals("9", back.find("WoHeaderSet(WorkOrderNum='4711')").get("Priority"));
        assertEquals(new BigDecimal("12.50"), back.find("WoHeaderSet(WorkOrderNum='4711')").get("Qty"));
        assertNull(back.find("WoHeaderSet(WorkOrderNum='4712')").get("Count"));
        assertEquals(1, back.query("WoHeaderSet('4711')/NAVOPERA/$count").count);
        assertEquals(1714557600000L, ((java.util.Calendar) back.find("WoHeaderSet(WorkOrderNum='4713')").get("CreatedOn")).getTimeInMillis());
    }
}

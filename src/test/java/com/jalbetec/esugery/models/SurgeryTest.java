/*
 * Parses a full surgery JSON with Surgery.getFromJson and checks its converted fields: empty or
 * string ids become numbers, the emergency flag becomes a boolean, and each remission keeps its
 * own products. Kits are derived per remission from its products' kit numbers, and getJson returns
 * the same text as the source object.
 */
package com.jalbetec.esugery.models;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SurgeryTest {

    @Test
    public void fromJsonKeepsEveryRemissionAndTheDistinctKitsOfItsProducts() throws Exception {
        // The JSON uses unquoted keys and single quotes, which org.json accepts.
        JSONObject json = new JSONObject("{nid_cirugia: 7, nid_hospital: 1, nid_medico: 2, nid_procedimiento: 3,"
                + " paciente: 'P', fechaCirugia: '2030-01-01', horaCirugia: '08:00:00', usuario: 'U', medico: 'M',"
                + " hospital: 'H', procedimiento: 'X', tecnico: 'T', nid_usuario: 4, numHospitalario: '', emergency: 1,"
                + " nid_tecnico: '', segundoTecnico: '5', createdAt: '', estado: 'Entregada', secondTechnical: 'S',"
                + " remisiones: [{nid_remision: 1, numeroRemision: 'R1', dremision: '', esEmergencia: 1},"
                + " {nid_remision: 2, numeroRemision: 'R2', dremision: '', esEmergencia: 0, products: ["
                + "  {nid_producto: 9, nqty_enviada: 2, crlote: 'L', crpedimento: 'P', item: 'I1', description: 'D', kitNumber: 'K1'},"
                + "  {nid_producto: 8, nqty_enviada: 1, crlote: 'L', crpedimento: 'P', item: 'I2', description: 'D', kitNumber: 'K1'},"
                + "  {nid_producto: 6, nqty_enviada: 1, crlote: 'L', crpedimento: 'P', item: 'I3', description: 'D', kitNumber: ''}]}]}");
        Surgery surgery = Surgery.getFromJson(json);

        // An empty nid_tecnico reads as 0, and the string "5" in segundoTecnico reads as 5.
        assertEquals(0, surgery.getTechnicalId());
        assertEquals(5, surgery.getSecondTechnicalId());
        assertEquals(true, surgery.isEmergency());
        assertEquals(2, surgery.getRemissions().size());
        assertEquals("R1", surgery.getRemissions().get(0).getNumber());
        // R1 has no products key, so it gets an empty product list.
        assertEquals(0, surgery.getRemissions().get(0).getProducts().size());
        Remission remission = surgery.getRemissions().get(1);
        assertEquals("R2", remission.getNumber());
        assertEquals(3, remission.getProducts().size());
        // Products of R2 carry kit numbers K1, K1 and empty, so the kit list holds K1 once and
        // leaves out the empty one.
        assertEquals("[K1]", remission.getKits().toString());
        // getJson must give back the parsed object's text unchanged.
        assertEquals(json.toString(), surgery.getJson());
    }
}

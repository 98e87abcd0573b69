package dradelia.application.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import dradelia.Workbench;
import dradelia.entity.problemelement.ProblemElementKey;
import dradelia.entity.problemelement.entities.Alternative;
import dradelia.entity.problemelement.entities.Criterion;
import dradelia.entity.problemelement.entities.Expert;
import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.valuation.Valuation;
import dradelia.model.domain.service.IDomainService;
import dradelia.model.problemelement.service.IProblemElementService;
import dradelia.model.valuation.service.IValuationService;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.junit.Test;

public class ProblemTest {

	private static String names(ProblemElement[] elements) {
		return Arrays.toString(Arrays.stream(elements).map(ProblemElement::getCanonicalName).toArray());
	}

	@Test
	public void loadsElementsWithTheirGroupsAndOrderDomainsAndValuations() throws IOException {
		IEclipseContext context = Workbench.window();
		IProblemElementService elements = context.get(IProblemElementService.class);
		assertEquals(ProblemType.Ranking, context.get(IApplicationService.class).getProblemType());
		// getAll keeps definition order, and a group precedes its members because defining
		// Panel/Ann first creates Panel.
		assertEquals("[Panel, Panel/Ann, Panel/Bob, Carl]", names(elements.getAll(Expert.Type)));
		assertEquals("[Comfort, Price]", names(elements.getMainElements(Criterion.Type)));
		// Only childless criteria: Comfort is left out as a group, while Price, having no
		// children, counts as a leaf.
		assertEquals("[Comfort/Seats, Comfort/Noise, Price]", names(elements.getSubElements(Criterion.Type)));
		assertEquals(3, context.get(IDomainService.class).getAll().length);

		IValuationService valuations = context.get(IValuationService.class);
		// The key is a set, so the order of the three elements here need not match the valuation
		// record.
		Valuation v = valuations.getValuationFor(new ProblemElementKey(Workbench.element(context, Expert.Type, "Panel/Ann"),
				Workbench.element(context, Alternative.Type, "Car A"), Workbench.element(context, Criterion.Type, "Comfort/Seats")));
		assertEquals("7 Scale", v.getValue() + " " + v.getDomain().getName());
		assertEquals("Numeric valuation", valuations.getExtensionNameFor("numeric"));
		// A domain type without an entry in valuations.properties gives null.
		assertNull(valuations.getExtensionNameFor("interval"));
	}

	@Test
	public void aLineThatCannotBeReadStopsWithItsNumber() {
		// Each line fails for its own reason: an unknown record, a name that no ProblemType has,
		// an expert Ann never defined, and a domain Scale never defined.
		for (String bad : List.of("colour;red", "type;Sorting", "valuation;Ann;Car A;Price;Scale;1",
				"valuation;Carl;Car A;Price;Scale;1")) {
			try {
				new Problem().read(List.of("# cars", "", "alternative;Car A", "expert;Carl", "criterion;Price", bad));
				fail(bad);
			} catch (IllegalArgumentException e) {
				assertTrue(e.getMessage(), e.getMessage().startsWith("Line 6 "));
			}
		}
	}
}
